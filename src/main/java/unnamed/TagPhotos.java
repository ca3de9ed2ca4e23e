package unnamed;

import com.meltavex.j.api.XoaImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A hot tag: its id, name, picture and the picture's sizes (XoaImage, by type) from "images".
 */
public final class TagPhotos {
	public long id;
	public String name;
	public String picUrl;
	public List images = new ArrayList();

	public TagPhotos(JSONObject json) {
		// Missing fields give optLong's 0 and optString's empty text rather than throwing.
		id = json.optLong("id");
		name = json.optString("name");
		picUrl = json.optString("picUrl");
		JSONArray array = json.optJSONArray("images");
		// A missing "images" array leaves the list empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(new XoaImage(array.optJSONObject(i)));
		}
	}
}
