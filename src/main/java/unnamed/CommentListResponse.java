package unnamed;

import com.meltavex.j.api.XoaComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of comments, read from the answer's "response" object: the comments in "data", whether
 * the server has more ("hasmore") and how many there are in all ("total").
 */
public final class CommentListResponse {

    public final List comments = new ArrayList();
    public final boolean hasMore;
    public final int total;

    /** @throws JSONException when there is no comment list */
    public CommentListResponse(JSONObject response) throws JSONException {
        // getJSONArray throws when "data" is missing or not an array, so no half-read page is
        // returned.
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++)
            comments.add(new XoaComment(data.getJSONObject(i)));
        // A missing "hasmore" or "total" reads as false or 0.
        hasMore = response.optBoolean("hasmore");
        total = response.optInt("total");
    }
}
