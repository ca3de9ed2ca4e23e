/*
 * Shows the result of sending a message. what 1 only shows a long error toast. Any other code
 * closes the loading dialog if it is showing, hides the keyboard when the editor is marked visible
 * and shows a long success toast. It then clears and hides the reply editor.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.PersonalMessageActivity;

public final class SendResultHandler extends Handler {
	final PersonalMessageActivity activity;

	public SendResultHandler(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			Toast.makeText(activity, activity.getString(R.string.messageSendNetEorr), Toast.LENGTH_LONG).show();
		} else {
			if ((PersonalMessageActivity.getLoadingDialog(activity) != null)
					&& (PersonalMessageActivity.getLoadingDialog(activity).isShowing()))
				PersonalMessageActivity.getLoadingDialog(activity).dismiss();

			if (PersonalMessageActivity.isEditorVisible(activity)) {
				PersonalMessageActivity.setEditorVisible(activity, false);
				// toggleSoftInput flips the keyboard, so the visible flag is checked and cleared
				// first to make this toggle a close, matching the open done when a message was
				// tapped.
				PersonalMessageActivity.getInputMethodManager(activity).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}

			String successText = activity.getString(R.string.messageSendSucc);
			Toast.makeText(activity, successText, Toast.LENGTH_LONG).show();

			PersonalMessageActivity.getInputEditText(activity).setText("");
			// Clearing the hint removes the sender's name that MessageItemClickListener put there.
			PersonalMessageActivity.getInputEditText(activity).setHint("");
			PersonalMessageActivity.getInputEditText(activity).clearFocus();
			PersonalMessageActivity.getFooterView(activity).setVisibility(View.GONE);
		}
	}
}
