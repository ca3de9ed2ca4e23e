package unnamed;

import com.meltavex.j.api.XoaImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One live-feed row: who (actor) did what (action, HTML) to which item (id, of type 1 goods or 3
 * a shared picture), when (time, in ms). cursor places the row in the feed for paging; images
 * holds XoaImage objects, picUrl the picture to show when there are none.
 */
public final class LiveFeedItem {
    public long id;
    public int type;
    public long cursor;
    public String actor;
    public long actorId;
    public String actorPic;
    public String action;
    public long time;
    public int likeCount;
    public int commentCount;
    /**
     * It starts empty, so images is never null even when the JSON has no images array.
     */
    public List images = new ArrayList();
    public String picUrl;

    public LiveFeedItem(JSONObject json) {
        // Each opt call gives 0 or an empty string for a missing key instead of throwing.
        id = json.optLong("id");
        type = json.optInt("type");
        cursor = json.optLong("cursor");
        actor = json.optString("actor");
        actorId = json.optLong("actorId");
        actorPic = json.optString("actorPic");
        action = json.optString("action");
        time = json.optLong("time");
        likeCount = json.optInt("likeCount");
        commentCount = json.optInt("commentCount");
        picUrl = json.optString("picUrl");
        JSONArray array = json.optJSONArray("images");
        // A missing images array leaves the list empty. An entry that is not an object reaches
        // XoaImage as null.
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(new XoaImage(array.optJSONObject(i)));
        }
    }
}
