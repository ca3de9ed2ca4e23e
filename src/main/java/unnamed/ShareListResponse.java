/*
 * Parses a page of shared entries from "response". Counters and status are read first, then one
 * ShareItem is built per "data" element, whatever "code" holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShareListResponse {
    public int total;
    public int count;
    public int code;
    public boolean hasMore;
    /**
     * Starts empty, so the no-arg constructor and a missing "data" both leave an empty list rather
     * than null.
     */
    public List items = new ArrayList();

    public ShareListResponse() {
    }

    public ShareListResponse(final JSONObject json) {
        super();

        // A missing "response" or a null element throws in here; the catch logs it and keeps the
        // items added so far.
        try {
            final JSONObject response = json.optJSONObject("response");
            this.total = response.optInt("total");
            this.count = response.optInt("count");
            this.code = response.optInt("code");
            this.hasMore = response.optBoolean("hasmore");
            final JSONArray array = response.optJSONArray("data");
            if (array != null) {
                for (int length = array.length(), i = 0; i < length; ++i) {
                    final ShareItem shareItem = new ShareItem(array
                            .optJSONObject(i));
                    this.items.add(shareItem);
                }
            }
        } catch (Exception ex) {
            AppLog.error("XoaAlbumListResponse", ex.getMessage());
        }
    }
}
