package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hot tags (TagPhotos) of a hottag answer's "response" object; null or no "data" gives none.
 */
public final class TagListResponse {
	/**
	 * Never null; stays empty when the response or its data is missing.
	 */
	public List tags = new ArrayList();

	public TagListResponse(JSONObject response) {
		JSONArray data = response == null ? null : response.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			// Tags keep the order of the data array.
			tags.add(new TagPhotos(data.optJSONObject(i)));
		}
	}
}
