package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page of ShareItem entries; the no-argument constructor gives an empty list.
 */
public final class ShareListResponse {
    public int total;
    public int count;
    public int code;
    public boolean hasMore;
    public List items = new ArrayList();

    public ShareListResponse() {
    }

    public ShareListResponse(final JSONObject json) {
        super();

        // Any failure, including a missing "response", is logged and leaves items with whatever
        // was added before it.
        try {
            final JSONObject object = json.optJSONObject("response");
            this.total = object.optInt("total");
            this.count = object.optInt("count");
            this.code = object.optInt("code");
            this.hasMore = object.optBoolean("hasmore");
            final JSONArray array = object.optJSONArray("data");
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
