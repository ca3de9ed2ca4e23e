/*
 * Parses a goods page strictly: "response", "hasmore", "code", "count" and "data" must all be
 * present with the right types. Parsing stops at the first one that is missing, and one GoodsItem
 * is built per "data" element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsListResponse {
    public boolean hasMore;
    public List items;
    private int count;
    private int code;

    public GoodsListResponse(final JSONObject json) {
        super();

        try {
            if (json != null) {
                // The get methods throw JSONException on a missing or mistyped key; the catch
                // prints it. If "data" was never reached, items stays null; for example, a
                // response without "count" leaves items null.
                final JSONObject response = json.getJSONObject("response");
                this.hasMore = response.getBoolean("hasmore");
                this.code = response.getInt("code");
                this.count = response.getInt("count");
                final JSONArray array = response.getJSONArray("data");
                // items is always null on a fresh object, so each parse creates a new list; an
                // empty "data" array gives an empty list.
                if (this.items == null) {
                    this.items = new ArrayList();
                }
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); ++i) {
                        final GoodsItem goods = new GoodsItem(array
                                .optJSONObject(i));
                        this.items.add(goods);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
