package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the live feed: the LiveFeedItem rows of response.data and response.hasmore. A missing
 * "response" throws NullPointerException, which LiveDataUpdater catches.
 */
public final class LiveFeedResponse {
    public boolean hasMore;
    public List items = new ArrayList();

    public LiveFeedResponse(JSONObject json) {
        JSONObject response = json.optJSONObject("response");
        hasMore = response.optBoolean("hasmore");
        JSONArray array = response.optJSONArray("data");
        // A missing data array leaves items empty. A non-object row reaches LiveFeedItem as null,
        // which throws on its first opt call.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new LiveFeedItem(array.optJSONObject(i)));
        }
    }
}
