package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the QQ sign-in SDK's token listener, which can't be had here: a completed login
 * sets the token on the manager's session before the app's listener hears of it.
 */
public class LoginDialogListener implements AuthListener {

    private final QqAuthManager authManager;
    private final AuthListener listener;
    private final boolean login;

    /** @param pay the payment flow's flag; the stand-in has no payments */
    public LoginDialogListener(QqAuthManager authManager, AuthListener listener, boolean login, boolean pay) {
        this.authManager = authManager;
        this.listener = listener;
        this.login = login;
    }

    @Override
    public void onComplete(JSONObject values) {
        if (login) {
            QqToken token = authManager.token;
            token.accessToken = values.optString("access_token");
            token.expiresAt = System.currentTimeMillis() + values.optLong("expires_in") * 1000L;
            token.openId = values.optString("openid");
        }
        listener.onComplete(values);
    }

    @Override
    public void onError(String message) {
        listener.onError(message);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
