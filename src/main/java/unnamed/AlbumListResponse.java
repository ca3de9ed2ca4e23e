/*
 * Parses a page of albums. It reads "code" from the "response" object, and only when that is 0
 * does it read the paging counters and build one AlbumItem per "data" element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AlbumListResponse {
    public boolean hasMore;
    public List items;
    private int code;
    private int total;
    private int count;

    public AlbumListResponse(final JSONObject json) {
        super();

        final JSONObject response = json.optJSONObject("response");
        // A missing "response" throws NullPointerException on the next line; the catch below logs
        // it and items stays null.
        try {
            this.code = response.optInt("code");
            // On a nonzero code items stays null, so callers must check it before iterating.
            if (this.code == 0) {
                this.total = response.optInt("total");
                this.count = response.optInt("count");
                this.hasMore = response.optBoolean("hasmore");
                final JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    // A null element makes AlbumItem's constructor throw, and the catch then ends
                    // parsing with only the items added before it.
                    final int count = array.length();
                    this.items = new ArrayList(count);
                    for (int i = 0; i < count; ++i) {
                        this.items.add(new AlbumItem(array.optJSONObject(i)));
                    }
                } else {
                    this.items = new ArrayList();
                }
            }
        } catch (Exception ex) {
            AppLog.error("XoaAlbumResponse", ex.getMessage());
        }
    }
}
