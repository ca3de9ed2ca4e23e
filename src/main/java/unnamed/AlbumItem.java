/*
 * Holds one album entry read key by key from a JSON object; the no-arg constructor leaves every
 * field at its default.
 */
package unnamed;

import org.json.JSONObject;

public final class AlbumItem {
    public String name;
    public int fansCount;
    public String id;
    public String picUrl;
    public int likeCount;
    private String type;
    private String link;
    private boolean isAdmin;
    private int followCount;
    private boolean isFollow;

    public AlbumItem() {
    }

    /**
     * Missing keys become "" for strings, 0 for counts and false for flags through the opt
     * getters, so a partial object never throws. A null json throws NullPointerException on the
     * first read.
     */
    public AlbumItem(final JSONObject json) {
        super();

        this.name = json.optString("name");
        this.id = json.optString("id");
        this.type = json.optString("type");
        this.link = json.optString("link");
        this.picUrl = json.optString("picUrl");
        this.likeCount = json.optInt("likeCount");
        this.fansCount = json.optInt("fansCount");
        this.followCount = json.optInt("followCount");
        this.isAdmin = json.optBoolean("isAdmin");
        this.isFollow = json.optBoolean("isFollow");
    }
}
