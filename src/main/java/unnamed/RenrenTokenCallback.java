/*
 * Handles the server's Renren token reply during login. On code 0 it reads the token, uid and mac
 * key from "data" and sets session status 1002. It saves the uid and both Renren values, turns
 * auto login on and asks the activity to check login status. Any other reply, or a request
 * failure, closes the progress dialog and shows a short error toast.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.LoginActivity;

import org.json.JSONObject;

public final class RenrenTokenCallback extends ApiCallback {
	final LoginActivity activity;

	public RenrenTokenCallback(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		JSONObject result;
		try {
			result = new JSONObject(request.getResponseBody());
		} catch (Exception e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		JSONObject response = result.optJSONObject("response");
		// A body that can't be read, a missing "response" object or any code other than 0 counts
		// as a failed exchange.
		if (response == null || response.optInt("code") != 0) {
			LoginActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, R.string.renren_auth_error, Toast.LENGTH_SHORT).show();
		} else {
			JSONObject data = response.optJSONObject("data");

			String renrenToken = data.optString("renrenToken");
			String renrenUid = data.optString("renrenUid");
			String renrenMacKey = data.optString("renrenMacKey");

			SessionStatus.setStatus(1002);

			PrefStore.setUid(renrenUid);

			AppGlobals.prefs.putString("QQ_get_RenRen_token", renrenToken);
			AppGlobals.prefs.putString("QQ_get_RenRen_mackey", renrenMacKey);

			PrefStore.setAutoLogin("yes");

			// This runs last, after the status, uid, tokens and auto-login flag are all saved.
			LoginActivity.checkLoginStatus(activity);
		}
	}

	@Override
	public final void onFailure(HttpRequest request, Exception e) {
		Log.d("LoginActivity", "   error :   ");
		LoginActivity.getProgressDialog(activity).dismiss();
		Toast.makeText(activity, R.string.renren_auth_error, Toast.LENGTH_SHORT).show();
		if (e != null)
			e.printStackTrace();
	}
}
