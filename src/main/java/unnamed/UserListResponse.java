package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of users from the "response" object: whether more follow, how many match in all, and
 * the rows of data as ProfileSummary. A null response reads as an empty last page.
 */
public final class UserListResponse {
    public boolean hasMore;
    public int total;
    public List items = new ArrayList();

    public UserListResponse(JSONObject response) {
        if (response == null) {
            return;
        }
        // The key is all lower case; a missing "hasmore" reads false, so paging stops.
        hasMore = response.optBoolean("hasmore");
        total = response.optInt("total");
        JSONArray data = response.optJSONArray("data");
        // Rows keep the server's order; a missing "data" gives no items.
        for (int i = 0; data != null && i < data.length(); i++) {
            items.add(new ProfileSummary(data.optJSONObject(i)));
        }
    }
}
