package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the QQ sign-in SDK's listener, which can't be had here: told how an authorization
 * ended.
 */
public interface AuthListener {

    /** @param values access_token, expires_in (seconds), openid and nickname */
    void onComplete(JSONObject values);

    void onError(String message);

    void onCancel();
}
