/*
 * Uses the same message layout as the first-page callback, but with arg2 set to 1. On success
 * ShareResultHandler therefore appends the share items to the waterfall instead of replacing them,
 * and on failure it stops loading without flagging a load error.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.ShareActivity;

public final class ShareNextPageHttpCallback extends ApiCallback {
	final ShareActivity activity;

	public ShareNextPageHttpCallback(ShareActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("XoaResponse", httpRequest.getResponseBody());
		message.arg1 = 0;
		message.arg2 = 1;
		message.setData(bundle);
		ShareActivity.getHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		// Unlike the first-page callback, a failure here also writes a debug log line before the
		// message is built.
		Log.d(ShareActivity.getLogTag(), "   error :   ");
		if (exception != null) {
			exception.printStackTrace();
		}
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("ResponseMessage", httpRequest.getResponseBody());
		message.arg1 = 1;
		message.arg2 = 1;
		message.setData(bundle);
		ShareActivity.getHandler(activity).sendMessage(message);
	}
}
