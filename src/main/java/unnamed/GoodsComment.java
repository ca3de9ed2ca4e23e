/*
 * Holds one goods comment parsed from JSON. A null json leaves every field at its default instead
 * of throwing, so GoodsItem can pass a missing "comment" object straight in.
 */
package unnamed;

import org.json.JSONObject;

public final class GoodsComment {
    public String pureHtml;
    public long id;
    public String owner;
    public long time;
    public long ownerId;
    public String ownerPic;
    public long eid;
    private String content;

    public GoodsComment(final JSONObject json) {
        super();

        try {
            if (json != null) {
                this.id = json.optLong("id");
                this.content = json.optString("content");
                this.owner = json.optString("owner");
                this.time = json.optLong("time");
                this.pureHtml = json.optString("pureHtml");
                this.ownerId = json.optLong("ownerId");
                this.ownerPic = json.optString("ownerPic");
                this.eid = json.optLong("eid");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
