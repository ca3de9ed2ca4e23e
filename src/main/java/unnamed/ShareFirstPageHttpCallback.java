/*
 * Forwards the result of the share screen's first-page request to the activity's handler. The raw
 * body travels in the message bundle, under "XoaResponse" on success and under "ResponseMessage"
 * on failure. Parsing is left to ShareResultHandler, which chooses its branch from arg1 and arg2.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.ShareActivity;

public final class ShareFirstPageHttpCallback extends ApiCallback {
	final ShareActivity activity;

	public ShareFirstPageHttpCallback(ShareActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("XoaResponse", httpRequest.getResponseBody());
		Log.e("aa", "httpData.getResponseBody=" + httpRequest.getResponseBody());
		// arg1: 0 success, 1 failure; arg2: 0 first page, 1 next page
		message.arg1 = 0;
		message.arg2 = 0;
		message.setData(bundle);
		ShareActivity.getHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		// The exception may be null, so it is printed only when present; the failure message is
		// sent either way.
		if (exception != null) {
			exception.printStackTrace();
		}
		Message message = new Message();
		Bundle bundle = new Bundle();
		// The failure body can still hold an error JSON, and ShareResultHandler looks in it for a
		// privacy error code.
		bundle.putString("ResponseMessage", httpRequest.getResponseBody());
		message.arg1 = 1;
		message.arg2 = 0;
		message.setData(bundle);
		ShareActivity.getHandler(activity).sendMessage(message);
	}
}
