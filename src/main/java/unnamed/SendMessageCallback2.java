package unnamed;

import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.ProfileActivity;

final class SendMessageCallback2 extends ApiCallback
{
	final SendMessageClickListener owner;

	SendMessageCallback2(final SendMessageClickListener owner, final android.content.Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final HttpRequest httprequest) {
		Log.d("ProfileActivity", "getMessage: " + httprequest.getResponseBody());
		// what 0 with the response text in obj; the result handler treats any value but 2 as a
		// reply.
		Message message = ProfileActivity.getMessageHandler(owner.activity).obtainMessage(0, httprequest.getResponseBody());
		ProfileActivity.getMessageHandler(owner.activity).sendMessage(message);
	}

	@Override
	public final void onFailure(final HttpRequest httprequest, final Exception exc) {
		if (exc != null) {
			exc.printStackTrace();
		}
		// what 2 marks failure for the result handler.
		ProfileActivity.getMessageHandler(owner.activity).sendEmptyMessage(2);
	}
}
