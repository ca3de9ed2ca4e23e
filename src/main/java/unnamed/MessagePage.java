package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of private messages from the "response" object of msg or msg/send: list holds the
 * MessageItem rows of "data" in order, hasMore whether older ones follow.
 */
public final class MessagePage {
    public List list = new ArrayList();
    public boolean hasMore;

    public MessagePage(JSONObject response) {
        // A missing hasmore reads as false.
        hasMore = response.optBoolean("hasmore");
        JSONArray data = response.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject row = data.optJSONObject(i);
            // Rows that are not JSON objects are skipped, so list can be shorter than data.
            if (row != null)
                list.add(new MessageItem(row));
        }
    }
}
