/*
 * Passes the outcome of a send request to the activity's UI handler. Success posts what 0 with the
 * response body. Failure posts what 1 and then dismisses the loading dialog on the UI thread
 * through DismissDialogRunnable.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.PersonalMessageActivity;

public final class SendMessageCallback extends ApiCallback {
	final PersonalMessageActivity activity;

	public SendMessageCallback(PersonalMessageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		Log.d("PersonalMessageActivity", "send success : " + request.getResponseBody());

		// The what codes 0 and 1 match the ones SendResultHandler checks.
		Message message = PersonalMessageActivity.getUiHandler(activity).obtainMessage(0, request.getResponseBody());
		PersonalMessageActivity.getUiHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(HttpRequest request, Exception e) {
		e.printStackTrace();

		PersonalMessageActivity.getUiHandler(activity).sendEmptyMessage(1);

		// onFailure may run off the UI thread, so the dialog is dismissed on the UI thread.
		activity.runOnUiThread(new DismissDialogRunnable(this));
	}
}
