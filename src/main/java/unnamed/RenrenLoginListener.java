/*
 * Auth listener for the login flow. A cancelled auth, a cancelled login and an auth error all go
 * to LoginActivity.onLoginError. On completion it stores the returned tokens and login details,
 * closes the progress dialog, sets session status 1000 and starts app initialization with the
 * activity's auth handler.
 */
package unnamed;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;
import com.meltavex.j.ui.LoginActivity;

public final class RenrenLoginListener implements RenrenAuthListener {
    final LoginActivity activity;
    private final String username;
    private final String password;

    public RenrenLoginListener(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }
    @Override
	public final void onCancelAuth(Bundle values) {
		LoginActivity.onLoginError(activity);
	}

    @Override
	public final void onCancelLogin() {
		LoginActivity.onLoginError(activity);
	}

    @Override
	public final void onComplete(Bundle values) {
		// only the keys are logged, the values hold the tokens
		DebugLog.print(values.keySet().toString());
        AppGlobals.prefs.putString("rr_access_token", values.getString("access_token"));
        AppGlobals.prefs.putLong("rr_expires_in", values.getLong("expires_in"));
        AppGlobals.prefs.putString("rr_refresh_token", values.getString("refresh_token"));
        // The storing time is kept beside expires_in, a span that alone does not give an absolute
        // moment.
        AppGlobals.prefs.putLong("rr_expires_time", System.currentTimeMillis());
        AppGlobals.prefs.putString("rr_uid", RenrenManager.getRenren().getCurrentUid() + "");

        // The uid, username and password are written to PrefStore together with the auto-login
        // flag.
        PrefStore.setUid(RenrenManager.getRenren().getCurrentUid() + "");
        PrefStore.setUsername(this.username);
        PrefStore.setPwd(this.password);
        PrefStore.setAutoLogin("yes");
        
        LoginActivity.getProgressDialog(activity).dismiss();
        SessionStatus.setStatus(1000);
        // Initialization receives the activity's auth handler, so its result reaches LoginActivity
        // as a message.
        AppInitializer.init(LoginActivity.getAuthHandler(activity));
	}

    @Override
	public final void onRenrenAuthError(RenrenAuthError renrenAuthError) {
		LoginActivity.onLoginError(activity);
	}
}
