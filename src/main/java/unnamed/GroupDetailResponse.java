package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group details from "response"; the metadata fields are always read, and the group fields only
 * when "data" is present.
 */
public final class GroupDetailResponse {
    private int total;
    public long version;
    private int count;
    private int code;
    public boolean hasMore;
    public String name;
    public long ownerId;
    private long id;
    public String owner;
    public String ownerPic;
    public int fansCount;
    public int likeCount;
    public JSONArray detailList;
    public boolean isFollowed;

    public GroupDetailResponse(final JSONObject json) {
        // Throws NullPointerException when the JSON has no "response" object.
        final JSONObject response = json.optJSONObject("response");
        total = response.optInt("total");
        version = response.optLong("version");
        count = response.optInt("count");
        code = response.optInt("code");
        hasMore = response.optBoolean("hasmore");
        final JSONObject data = response.optJSONObject("data");
        if (data != null) {
            name = data.optString("name");
            id = data.optLong("id");
            owner = data.optString("owner");
            ownerId = data.optLong("ownerId");
            isFollowed = data.optBoolean("isFollow");
            ownerPic = data.optString("ownerPic");
            // The key is read as "detaiList", so detailList is null when the JSON uses another
            // spelling.
            detailList = data.optJSONArray("detaiList");
            fansCount = data.optInt("fansCount");
            likeCount = data.optInt("likeCount");
        }
    }
}
