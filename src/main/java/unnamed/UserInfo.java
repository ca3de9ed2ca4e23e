package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user's profile, read from the profile answer's data object; pictures holds the picture URLs
 * with the avatar first. Missing keys give empty strings, 0 or false.
 */
public final class UserInfo {
    public String id;
    public String name;
    /**
     * Raw List; each element is a String from optString, so readers cast it back.
     */
    public List pictures = new ArrayList();
    public boolean isFollow;
    public int fansCount;
    public int likeCount;
    public int shareCount;
    public int albumCount;
    public int fansNo;
    public int likeNo;
    public int msgCount;
    public int commentedCount;

    public UserInfo(JSONObject json) {
        id = json.optString("uid");
        name = json.optString("name");
        JSONArray array = json.optJSONArray("pictures");
        // A missing or non-array "pictures" leaves the list empty, never null.
        for (int i = 0; array != null && i < array.length(); i++) {
            pictures.add(array.optString(i));
        }
        // A missing key or any value other than true or "true" reads false.
        isFollow = json.optBoolean("isFollow");
        // optInt gives 0 for a missing key and truncates fractions, e.g. 3.7 reads 3.
        fansCount = json.optInt("fansCount");
        likeCount = json.optInt("likeCount");
        shareCount = json.optInt("shareCount");
        albumCount = json.optInt("albumCount");
        fansNo = json.optInt("fansNo");
        likeNo = json.optInt("likeNo");
        msgCount = json.optInt("msgCount");
        commentedCount = json.optInt("commentedCount");
    }
}
