/*
 * On message what 0, it opens a progress dialog with the logging-in text, stores the dialog on
 * LoginActivity and starts the login request; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.R;
import com.meltavex.j.ui.LoginActivity;

public final class LoginHandler extends Handler {
    final LoginActivity activity;

    public LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
        case 0:
        	// The dialog is stored before the request starts, because LoginResultHandler and
        	// RenrenLoginListener dismiss it later through getProgressDialog.
        	LoginActivity.setProgressDialog(activity,DialogFactory.showProgressDialog(activity, 
            		activity.getResources().getString(R.string.logging)));
            LoginActivity.startLoginRequest(activity);
            break;
        default:
            break;
      }
    }
}
