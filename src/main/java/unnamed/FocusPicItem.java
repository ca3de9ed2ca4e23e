/*
 * Parses one focus picture and picks an image URL by type. The constructor fills id, type and
 * content and adds one XoaImage per "picUrls" entry. findImageUrl scans those images for a
 * matching type.
 */
package unnamed;

import com.meltavex.j.api.XoaImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One focus picture entry parsed from JSON; images holds XoaImage objects built from "picUrls".
 */
public final class FocusPicItem {
    public long id;
    public String content;
    /**
     * Starts empty, so a missing "picUrls" leaves an empty list, never null.
     */
    public List images = new ArrayList();
    public int type;
    /**
     * Never read from JSON. findImageUrl returns it as the fallback, and it stays null unless a
     * caller assigns it.
     */
    public String defaultUrl;
    public int displaySeconds;

    public FocusPicItem() {
    }

    public FocusPicItem(JSONObject json) {
        try {
            id = json.optLong("id");
            type = json.optInt("type");
            content = json.optString("content");
            // displaySeconds is always 2 for parsed items, whatever the JSON holds.
            displaySeconds = 2;

            JSONArray array = json.optJSONArray("picUrls");
            if (array != null) {
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    images.add(new XoaImage(array.optJSONObject(i)));
                }
            }
        } catch (Exception ex) {
            AppLog.error("XoaAD", ex.getMessage());
        }
    }

    /**
     * Returns the first image whose type equals the argument. For example, images typed "small"
     * then "large", asked for "large", give the second URL. With no match or no images it returns
     * defaultUrl. A null type throws NullPointerException.
     */
    public final String findImageUrl(String type) {
        String url = this.defaultUrl;
        int count = images.size();
        for (int i = 0; i < count; i++) {
            XoaImage image = (XoaImage) images.get(i);
            if (type.equals(image.getType())) {
                url = image.getUrl();
                break;
            }
        }
        return url;
    }
}
