/*
 * Sends the text in the message input to the current target user. An empty input gets a short
 * toast. Otherwise the loading dialog shows a sending message, and a POST request built from
 * ApiUrls.getSendMsgUrl runs asynchronously with the activity's send callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.PersonalMessageActivity;

public final class SendClickListener implements View.OnClickListener {
	final PersonalMessageActivity activity;

	public SendClickListener(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			boolean isEmpty = TextUtils.isEmpty(PersonalMessageActivity.getInputEditText(activity).getText());
			if (isEmpty) {
				Toast.makeText(activity, activity.getText(R.string.enter_message_content), Toast.LENGTH_SHORT).show();
			}

			else {
				String sendingText = activity.getString(R.string.UIText4);
				// The dialog stays up until the reply: SendResultHandler dismisses it on success,
				// and DismissDialogRunnable dismisses it on failure.
				PersonalMessageActivity.getLoadingDialog(activity).setMessage(sendingText);

				PersonalMessageActivity.getLoadingDialog(activity).show();

				HttpRequest request = new HttpRequest();
				request.setMethod("POST");
				String messageContent = PersonalMessageActivity.getInputEditText(activity).getText().toString();

				// This is the sender id stored by MessageItemClickListener when a message was
				// tapped.
				String targetUserId = PersonalMessageActivity.getTargetUserId(activity);
				String url = ApiUrls.getSendMsgUrl(messageContent, targetUserId, "0");

				request.setUrl(url);

				// The send callback handles the reply.
				AsyncHttpRequest asyncRequest = new AsyncHttpRequest(request, PersonalMessageActivity.getSendCallback(activity));

				asyncRequest.execute();
			}

		} catch (Exception e) {
			// Any exception while building or starting the request is only printed.
			e.printStackTrace();
		}
	}
}
