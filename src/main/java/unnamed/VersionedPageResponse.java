package unnamed;

import com.meltavex.j.api.XoaGoods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of a goods list from {"response":{"data":[goods...],"hasmore":..,"version":..}}: the
 * goods as XoaGoods, whether more pages follow, the list's version and, for lists paged by
 * offset, the offset of the next page. A missing "response" throws NullPointerException.
 */
public final class VersionedPageResponse {
	public long version;
	public boolean hasMore;
	public int nextStart;
	public List items = new ArrayList();

	public VersionedPageResponse(JSONObject json) {
		// The "response" object is not null-checked before the reads that follow.
		JSONObject response = json.optJSONObject("response");
		// Read as long; missing keys give 0, false or 0 for nextstart.
		version = response.optLong("version");
		hasMore = response.optBoolean("hasmore");
		nextStart = response.optInt("nextstart");
		JSONArray data = response.optJSONArray("data");
		// One XoaGoods per entry, in order; a missing "data" gives an empty page.
		for (int i = 0; data != null && i < data.length(); i++) {
			items.add(new XoaGoods(data.optJSONObject(i)));
		}
	}
}
