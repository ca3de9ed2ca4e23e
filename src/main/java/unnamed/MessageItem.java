package unnamed;

import org.json.JSONObject;

/**
 * A private message, read from a row of the msg answer; missing keys give 0 or empty strings.
 */
public final class MessageItem {
    public long id;
    public long fromId;
    public String fromName;
    public long time;
    /** The text, with &lt; and &gt; as entities when it holds markup. */
    public String content;
    /** The sender's head picture URL. */
    public String headPic;

    public MessageItem(JSONObject json) {
        id = json.optLong("id");
        fromId = json.optLong("fromId");
        fromName = json.optString("fromName");
        time = json.optLong("time");
        // content is stored as received; no entities are decoded here.
        content = json.optString("content");
        headPic = json.optString("headPic");
    }
}
