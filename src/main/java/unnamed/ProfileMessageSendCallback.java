/*
 * Forwards the result of a private message POST to the profile screen's message handler. Success
 * sends a message with what 0 and the response body as obj; failure sends an empty message. These
 * codes match the ones MessageSendResultHandler checks.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.ProfileActivity;

final class ProfileMessageSendCallback extends ApiCallback
{
	/**
	 * The listener that started the send; its activity field gives the profile screen whose
	 * handler receives the result.
	 */
	final SendMessageClickListener owner;

	ProfileMessageSendCallback(final SendMessageClickListener owner, final android.content.Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final HttpRequest request) {
		Log.d("ProfileActivity", "getMessage: " + request.getResponseBody());
		Message message = ProfileActivity.getMessageHandler(owner.activity).obtainMessage(0, request.getResponseBody());
		ProfileActivity.getMessageHandler(owner.activity).sendMessage(message);
	}

	@Override
	public final void onFailure(final HttpRequest request, final Exception exc) {
		if (exc != null) {
			exc.printStackTrace();
		}
		// what 2 marks failure for the result handler.
		ProfileActivity.getMessageHandler(owner.activity).sendEmptyMessage(2);
	}
}
