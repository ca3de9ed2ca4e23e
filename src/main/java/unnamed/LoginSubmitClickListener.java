/*
 * Checks the login form in order and stops at the first problem. An empty account, then an empty
 * password, turns that field's hint a highlight color, and no network shows a short toast. Only
 * when every check passes does it start password login and hide the keyboard.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.LoginActivity;

public final class LoginSubmitClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View clickedView) {
		String account = LoginActivity.getAccountInput(activity).getText().toString();
		String password = LoginActivity.getPasswordInput(activity).getText().toString();
		// AccountTextWatcher and PasswordTextWatcher set the light hint color back after later
		// edits.
		if (TextUtils.isEmpty(account))
			LoginActivity.getAccountInput(activity).setHintTextColor(
					activity.getResources().getColor(R.color.спелый_розовый));
		else if (TextUtils.isEmpty(password))
			LoginActivity.getPasswordInput(activity).setHintTextColor
					(activity.getResources().getColor(R.color.спелый_розовый));
		else if (!LoginActivity.isNetworkAvailable(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
		} else {
			LoginActivity.loginWithPassword(activity, account, password);
			try {
				// Hiding throws if nothing has focus; the exception is ignored because login has
				// already started.
				LoginActivity.getInputMethodManager(activity).hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception ignored) {
			}
		}
	}

}
