/*
 * Click handler held by LoginActivity that finishes it after trying to hide the soft keyboard.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.LoginActivity;

/**
 * Cancels login: hides the keyboard, returns RESULT_CANCELED and passes the original intent back
 * when it had extras.
 */
public final class CloseActivityClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public CloseActivityClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View clickedView) {
		try {
			// getCurrentFocus returns null when no view has focus. The resulting
			// NullPointerException, like any other failure here, is swallowed so the activity
			// still finishes.
			LoginActivity.getInputMethodManager(activity).hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ignored) {
		}

		// With no extras the result carries no data intent. Otherwise the launching intent, extras
		// included, is returned as the data.
		if (activity.getIntent().getExtras() == null)
			activity.setResult(Activity.RESULT_CANCELED);
		else
			activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
		activity.finish();
	}

}
