/*
 * Holds one shared entry read from JSON. Keys are read as spelled, including the lower-case
 * "sharecount", "catname" and "ismine", and missing keys leave "", 0 or false.
 */
package unnamed;

import org.json.JSONObject;

public final class ShareItem {
    public boolean isFollow;
    public String pic;
    public String owner;
    public long cat;
    public String desc;
    public String name;
    public int type;
    public String link;
    public String catName;
    public int shareCount;
    public long id;
    public int picHeight;
    public long ownerId;
    public boolean isMine;
    public String tiny;

    /**
     * A null json throws NullPointerException on the first read; ShareListResponse catches it and
     * stops adding items.
     */
    public ShareItem(final JSONObject json) {
        type = json.optInt("type");
        name = json.optString("name");
        id = json.optLong("id");
        desc = json.optString("desc");
        shareCount = json.optInt("sharecount");
        cat = json.optLong("cat");
        catName = json.optString("catname");
        link = json.optString("link");
        pic = json.optString("pic");
        picHeight = json.optInt("picHeight");
        owner = json.optString("owner");
        ownerId = json.optLong("ownerId");
        tiny = json.optString("tiny");
        isFollow = json.optBoolean("isFollow");
        isMine = json.optBoolean("ismine");
    }
}
