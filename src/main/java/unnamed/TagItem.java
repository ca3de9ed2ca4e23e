/*
 * Holds one category tag from JSON: its ids, name, fallback picture URL and a list of XoaImage
 * objects, which the adapters pick by index.
 */
package unnamed;

import com.meltavex.j.api.XoaImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TagItem {
    public long id;
    public List images;
    public long tagId;
    public String catName;
    public String picUrl;

    public TagItem() {
    }

    /**
     * The scalar reads sit outside the try, so a null json throws NullPointerException to the
     * caller. After a successful parse, images is non-null, and empty when "images" is missing.
     */
    public TagItem(JSONObject json) {
        this.id = json.optLong("id");
        this.picUrl = json.optString("picUrl");
        this.tagId = json.optLong("tagId");
        this.catName = json.optString("catName");
        try {
            JSONArray array = json.optJSONArray("images");
            if (array != null) {
                int count = array.length();
                this.images = new ArrayList(count);
                for (int i = 0; i < count; ++i) {
                    this.images.add(i, new XoaImage(array.optJSONObject(i)));
                }
            } else {
                this.images = new ArrayList();
            }
        } catch (Exception e) {
        }
    }
}
