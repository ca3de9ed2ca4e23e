package unnamed;

/**
 * A friend as a cell of the friend grid (GridAdapter): id, name, fans count and head picture.
 */
public final class FriendInfo {
    /**
     * Fields are public and filled one by one, since no constructor sets them.
     */
    public long id;
    public String name;
    public int fansCount;
    public String headPic;
}
