package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page of feed items from the "response" object; a missing "response" throws NullPointerException.
 */
public final class FeedListResponse {
    public int total;
    public int count;
    public int code;
    public boolean hasMore;
    public List feeds = new ArrayList();

    public FeedListResponse(JSONObject json) {
        JSONObject response = json.optJSONObject("response");
        total = response.optInt("total");
        count = response.optInt("count");
        code = response.optInt("code");
        hasMore = response.optBoolean("hasmore");

        JSONArray dataArray = response.optJSONArray("data");
        // A missing "data" array leaves feeds empty rather than null.
        if (dataArray != null) {
            int len = dataArray.length();
            for (int i = 0; i < len; i++) {
                FeedItem item = new FeedItem(dataArray.optJSONObject(i));
                feeds.add(item);
            }
        }
    }
}
