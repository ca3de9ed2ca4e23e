/*
 * Parses an album detail payload in one pass inside the constructor. Paging and status fields come
 * from the nested "response" object. Only when "data" exists does it fill the album's name, owner,
 * follow flag, fan and like counts, and a list of XoaGoods. Callers read the public fields after
 * construction.
 */
package unnamed;

import com.meltavex.j.api.XoaGoods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Album details from "response"; the metadata fields are always read, and the album fields only
 * when "data" is present.
 */
public final class AlbumDetailResponse {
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
    public List detailList;
    public boolean isFollowed;

    public AlbumDetailResponse(final JSONObject json) {
        // A missing "response" makes the next line throw NullPointerException, because
        // optJSONObject returns null for an absent key.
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
            // The key is read exactly as spelled here. When it is absent, detailList stays null
            // rather than empty, so callers must null-check it.
            final JSONArray list = data.optJSONArray("detaiList");
            if (list != null) {
                detailList = new ArrayList();
                for (int i = 0; i < list.length(); i++) {
                    // Each element is handed over as-is; optJSONObject yields null for an element
                    // that is not an object.
                    detailList.add(new XoaGoods(list.optJSONObject(i)));
                }
            }
            fansCount = data.optInt("fansCount");
            likeCount = data.optInt("likeCount");
        }
    }
}
