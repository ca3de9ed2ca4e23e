/*
 * Parses one goods entry from JSON, keeping the raw text, scalar fields, a nested GoodsComment,
 * and lists of XoaImage and XoaComment objects. A null json leaves every field at its default,
 * including null lists. A non-null json that parses through yields non-null images and comments
 * lists, empty when their arrays are missing. A failure is printed and logged, keeping whatever
 * was filled before it.
 */
package unnamed;

import com.meltavex.j.api.XoaComment;
import com.meltavex.j.api.XoaImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GoodsItem {
    public String pureHtml;
    public int type;
    public long id;
    public String owner;
    public long time;
    public String ownerId;
    public String ownerPic;
    public List images;
    public GoodsComment comment;
    private String rawJson;
    private String name;
    private String content;
    private String link;
    private String price;
    private List comments;

    public GoodsItem(final JSONObject json) {
        super();

        try {
            if (json != null) {
                // Captured before any field is read, so it holds the full input even if a later
                // step fails.
                this.rawJson = json.toString();
                this.name = json.optString("name");
                // Defaults to 0 when "type" is missing or not a number.
                this.type = json.optInt("type", 0);
                this.id = json.optLong("id");
                this.owner = json.optString("owner");
                this.content = json.optString("content");
                this.time = json.optLong("time");
                this.link = json.optString("link");
                this.pureHtml = json.optString("pureHtml");
                // Read as a string here, while GoodsComment reads its ownerId as a long.
                this.ownerId = json.optString("ownerId");
                this.ownerPic = json.optString("ownerPic");
                this.price = json.optString("price");
                // Always creates a GoodsComment, even when "comment" is absent; its fields then
                // stay at their defaults.
                this.comment = new GoodsComment(json.optJSONObject("comment"));
                final JSONArray imagesArray = json.optJSONArray("images");
                if (imagesArray != null) {
                    final int imagesCount = imagesArray.length();
                    this.images = new ArrayList(imagesCount);
                    for (int i = 0; i < imagesCount; ++i) {
                        // add(i, ...) on a list growing from empty appends in order, so list
                        // indices match the JSON array's.
                        this.images.add(i, new XoaImage(imagesArray.optJSONObject(i)));
                    }
                } else {
                    this.images = new ArrayList();
                }
                final JSONArray commentsArray = json.optJSONArray("comments");
                if (commentsArray != null) {
                    final int commentsCount = commentsArray.length();
                    this.comments = new ArrayList(commentsCount);
                    for (int i = 0; i < commentsCount; ++i) {
                        this.comments.add(i, new XoaComment(commentsArray.optJSONObject(i)));
                    }
                } else {
                    this.comments = new ArrayList();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.error("XoaGoods", ex.getMessage());
        }
    }
}
