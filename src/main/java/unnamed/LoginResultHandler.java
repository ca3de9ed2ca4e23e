/*
 * Handles login outcomes for LoginActivity and closes the progress dialog for every message. On
 * what 0 it records the account, reloads the browsing history, sets page index 5 in the global
 * bundle and finishes with RESULT_OK. Codes 1 to 3 each show a different failure toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.LoginActivity;
import com.meltavex.j.ui.Tab1Activity;
import com.meltavex.j.util.ApplicationState;

public final class LoginResultHandler extends Handler {
    final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }
    @Override	    	
    public final void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	// A dialog must already be stored, as LoginHandler does, before any message arrives here.
    	LoginActivity.getProgressDialog(activity).dismiss();
		switch (msg.what) {
		case 0:
			String username = LoginActivity.getAccountInput(activity).getText().toString().trim();
			activity.preferences.edit().putString(username, "username").commit();
			Toast.makeText(activity, R.string.login_rr_success, Toast.LENGTH_SHORT).show();
			// An empty uid makes the history load from the history_goods key instead of a key for
			// that user.
			String key = PrefStore.getUid();
			if(key.equals("")){
				key = "history_goods";
			}
			Tab1Activity.loadHistory(activity.getSharedPreferences("renren_j_preference",Context.MODE_PRIVATE).getString(key, null));
			ApplicationState.getGlobalBundle().putInt("page_index", 5);
			// RESULT_OK is set before finish so the activity that started login receives a success
			// result.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case 1:
			Toast.makeText(activity, activity.getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity, activity.getString(R.string.login_wrong_password), Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, activity.getString(R.string.login_network_error), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
