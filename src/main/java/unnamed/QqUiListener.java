package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.util.ApplicationState;

import org.json.JSONObject;

/**
 * The app's side of a QQ authorization: keeps the QQ token, its lifetime and the QQ name, then
 * asks the login screen (message 0) to exchange them with the app's server.
 */
public final class QqUiListener implements AuthListener {
	final LoginState sessionManager;
	private final Handler resultHandler;

	public QqUiListener(LoginState sessionManager, Handler resultHandler) {
		this.sessionManager = sessionManager;
		this.resultHandler = resultHandler;
	}

	@Override
	public void onComplete(JSONObject values) {
		AppGlobals.prefs.putString("qq_access_token", values.optString("access_token"));
		// expires_in is stored as a string, as read from the JSON.
		AppGlobals.prefs.putString("qq_expires_in", values.optString("expires_in"));
		AppGlobals.prefs.putString("qq_name", values.optString("nickname"));
		// Message 0 is sent only after all three putString calls have returned, so the handler
		// finds the values stored.
		resultHandler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String message) {
		Toast.makeText(ApplicationState.appContext, R.string.login_failed, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Cancelling shows no toast and sends no message.
	 */
	@Override
	public void onCancel() {
	}
}
