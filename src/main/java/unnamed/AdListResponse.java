package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recommended-apps answer: items holds an AdInfo per entry of "data"; it stays null unless
 * "code" is 0.
 */
public final class AdListResponse {
    public List items;

    public AdListResponse(JSONObject json) {
        JSONObject response = json.optJSONObject("response");
        // A missing response or a non-zero code leaves items null, unlike an empty data array,
        // which gives an empty list. A response with no code reads as 0 here.
        if (response == null || response.optInt("code") != 0) {
            return;
        }
        items = new ArrayList();
        JSONArray array = response.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new AdInfo(array.optJSONObject(i)));
        }
    }
}
