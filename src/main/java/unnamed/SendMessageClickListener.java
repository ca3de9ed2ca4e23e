/*
 * Sends the profile screen's private message text to the viewed user with a POST, but only once
 * the profile has loaded and the text is not blank. It shows a please-wait progress dialog and
 * starts an AsyncHttpRequest. That request's ProfileMessageSendCallback reports back to the
 * profile's message handler.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.View;
import android.widget.Toast;

import com.meltavex.j.ui.ProfileActivity;

public final class SendMessageClickListener
		implements View.OnClickListener
{
	/**
	 * 发送到个人首页消息发送的按钮
	 */
	final ProfileActivity activity;

	public SendMessageClickListener(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Until ProfileLoadHandler sets the profile, clicks are ignored with no feedback, because
		// the recipient id comes from it.
		if (activity.profile != null) {
			// Trimming makes whitespace-only text count as empty, but the untrimmed text is what
			// gets sent.
			if (ProfileActivity.getMessageInput(activity).getText().toString().trim().equals("")) {
				Toast.makeText(activity, activity.getString(R.string.private_message_empty), Toast.LENGTH_SHORT).show();
			} else {
				ProfileActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.please_wait));
				ProfileActivity.getProgressDialog(activity).show();
				final HttpRequest request = new HttpRequest();
				request.setMethod("POST");
				final String reqUrl = ApiUrls.getSendMsgUrl(ProfileActivity.getMessageInput(activity).getText().toString(),
						activity.profile.id, "1");
				request.setUrl(reqUrl);
				final ProfileMessageSendCallback postHandler = new ProfileMessageSendCallback(this, activity);
				AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(request, postHandler);
				asyncHttpRequest.startThread();
			}
		}
	}
}
