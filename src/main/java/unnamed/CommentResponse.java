/*
 * Parses a comment reply: when "code" is 0 it builds an XoaComment from "data", otherwise comment
 * stays null.
 */
package unnamed;

import com.meltavex.j.api.XoaComment;

import org.json.JSONObject;

public final class CommentResponse {
    public XoaComment comment;
    private int code;

    public CommentResponse(final JSONObject json) {
        super();

        this.code = json.optInt("code");
        if (this.code == 0) {
            this.comment = new XoaComment(json.optJSONObject("data"));
        }
    }
}
