package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One recommended app: its name, description, APK link and images ({type, url}).
 */
public final class AdInfo {
    public String name;
    public String desc;
    public String downLink;
    public List images = new ArrayList();

    public AdInfo(JSONObject json) {
        name = json.optString("name");
        desc = json.optString("desc");
        downLink = json.optString("downLink");
        JSONArray array = json.optJSONArray("images");
        // Without an images array the list stays empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optJSONObject(i));
        }
    }

    /**
     * The URL of the first image of this type, or of the first image when none has it.
     */
    public final String findImageUrl(String type) {
        for (int i = 0; i < images.size(); i++) {
            JSONObject image = (JSONObject) images.get(i);
            // type must not be null; the first image of a matching type wins.
            if (type.equals(image.optString("type"))) {
                return image.optString("url");
            }
        }
        // null only when there are no images at all.
        return images.isEmpty() ? null : ((JSONObject) images.get(0)).optString("url");
    }
}
