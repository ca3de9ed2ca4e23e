package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the live feed: the FeedItem2 rows of response.data and response.hasmore. A missing
 * "response" throws NullPointerException, which LiveDataUpdater catches.
 */
public final class FeedListResponse2 {
    public boolean hasMore;
    public List items = new ArrayList();

    public FeedListResponse2(JSONObject json) {
        JSONObject response = json.optJSONObject("response");
        hasMore = response.optBoolean("hasmore");
        JSONArray array = response.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new FeedItem2(array.optJSONObject(i)));
        }
    }
}
