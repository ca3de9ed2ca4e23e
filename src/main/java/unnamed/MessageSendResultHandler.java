/*
 * Handles the outcome of a private message sent from the profile screen. A message with what 2
 * means the request failed; any other what carries the raw response body in obj, which is parsed
 * for a "response" object. Every path dismisses the progress dialog. Success then shows a toast,
 * hides the keyboard and hides the message layer.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meltavex.j.ui.ProfileActivity;

import org.json.JSONObject;

public final class MessageSendResultHandler extends Handler
{
	final ProfileActivity activity;

	public MessageSendResultHandler(final ProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		// ProfileMessageSendCallback sends what 2 on failure and what 0 with the body on success.
		if (message.what == 2) {
			ProfileActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, activity.getString(R.string.private_message_send_failed), Toast.LENGTH_SHORT).show();
		} else {
			Log.d("ProfileActivity", "get Profile send ok:  " + message.obj);
			ProfileActivity.getProgressDialog(activity).dismiss();
			JSONObject response = null;
			// An unparsable body leaves response null, and the send counts as failed.
			try {
				JSONObject json = new JSONObject((String) message.obj);
				response = json.optJSONObject("response");
			} catch (Exception exception) {
			}
			if (response != null) {
				new MessagePage(response);
				Toast.makeText(activity, activity.getString(R.string.private_message_sent), Toast.LENGTH_LONG).show();
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// INVISIBLE hides the layer but keeps the space it takes in the layout.
				ProfileActivity.getMessageLayer(activity).setVisibility(View.INVISIBLE);
			} else {
				Toast.makeText(activity, activity.getString(R.string.private_message_send_failed), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
