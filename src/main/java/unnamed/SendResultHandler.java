package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.PersonalMessageActivity;

/**
 * what 1 shows a network error; any other value resets the reply editor after a successful send.
 */
public final class SendResultHandler extends Handler {
	final PersonalMessageActivity activity;

	public SendResultHandler(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			String errorText = activity.getString(R.string.messageSendNetEorr);
			Toast errorToast = Toast.makeText(activity, errorText, 1);
			errorToast.show();
		} else {
			if ((PersonalMessageActivity.getLoadingDialog(activity) != null)
					&& (PersonalMessageActivity.getLoadingDialog(activity).isShowing()))
				PersonalMessageActivity.getLoadingDialog(activity).dismiss();

			if (PersonalMessageActivity.isEditorVisible(activity)) {
				PersonalMessageActivity.setEditorVisible(activity, false);
				// The keyboard is toggled only while the editor is flagged visible, so the toggle
				// stays in step with the flag.
				PersonalMessageActivity.getInputMethodManager(activity).toggleSoftInput(0, 2);
			}

			String successText = activity.getString(R.string.messageSendSucc);
			Toast.makeText(activity, successText, 1).show();

			PersonalMessageActivity.getInputEditText(activity).setText("");
			PersonalMessageActivity.getInputEditText(activity).setHint("");
			PersonalMessageActivity.getInputEditText(activity).clearFocus();
			PersonalMessageActivity.getFooterView(activity).setVisibility(8);
		}
	}
}
