/*
 * Any message, whatever its code, makes LoginActivity run its login status check again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.LoginActivity;

public final class LoginStateHandler extends Handler {
    final LoginActivity activity;

    public LoginStateHandler(LoginActivity activity) {
        this.activity = activity;
    }
    @Override	    	public final void handleMessage(Message msg) {
    	LoginActivity.checkLoginStatus(activity);
	}
}
