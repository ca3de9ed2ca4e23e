package unnamed;

import org.json.JSONObject;

/**
 * A user as a row of the user lists (search results, hot users): id, name, counts, pictures and
 * whether the logged-in user follows them.
 */
public final class ProfileSummary {
    public long id;
    public String name;
    public int fansCount;
    public int likeCount;
    public String picUrl;
    public String headUrl;
    public boolean isFollow;

    /**
     * Missing keys give 0, false or empty strings, so a partial row still builds.
     */
    public ProfileSummary(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        fansCount = json.optInt("fansCount");
        likeCount = json.optInt("likeCount");
        picUrl = json.optString("picUrl");
        headUrl = json.optString("headUrl");
        isFollow = json.optBoolean("isFollow");
    }
}
