package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page of focus pictures from the "response" object; a missing "response" throws NullPointerException.
 */
public final class FocusPicResponse {
    public int total;
    public int count;
    public int code;
    public boolean hasMore;
    public List items = new ArrayList();

    public FocusPicResponse(JSONObject json) {
        JSONObject response = json.optJSONObject("response");
        // Missing counts read as 0, so an absent total can't be told from a real total of 0.
        total = response.optInt("total");
        count = response.optInt("count");
        code = response.optInt("code");
        // The key is all lower case, and a missing key reads as false.
        hasMore = response.optBoolean("hasmore");

        JSONArray dataArray = response.optJSONArray("data");
        // A missing "data" array leaves items empty rather than null.
        if (dataArray != null) {
            int len = dataArray.length();
            for (int i = 0; i < len; i++) {
                // A non-object entry passes null to FocusPicItem, which logs the failure. The item
                // is still added with default fields.
                FocusPicItem item = new FocusPicItem(dataArray.optJSONObject(i));
                items.add(item);
            }
        }
    }
}
