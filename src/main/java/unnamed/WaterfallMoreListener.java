package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.WaterfallActivity;

/**
 * Sends a next page of WaterfallActivity to its handler with arg2 1: the body under "XoaResponse"
 * with arg1 0, or the error body under "ResponseMessage" with arg1 1.
 */
public final class WaterfallMoreListener extends ApiCallback {
	final WaterfallActivity activity;

	public WaterfallMoreListener(WaterfallActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		send(0, "XoaResponse", request.getResponseBody());
	}

	@Override
	public final void onFailure(HttpRequest request, Exception exception) {
		Log.d(WaterfallActivity.getLogTag(), "   more error :   ");
		// exception may be null; the failure is still sent on to the handler.
		if (exception != null) {
			exception.printStackTrace();
		}
		// The error body is forwarded as it came, whatever it holds.
		send(1, "ResponseMessage", request.getResponseBody());
	}

	private void send(int result, String key, String body) {
		// A fresh Message each call, so no message is shared between sends.
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString(key, body);
		message.arg1 = result;
		message.arg2 = 1;
		message.setData(bundle);
		// Queued on the handler's looper, so the activity applies the page on that thread, not the
		// callback's.
		WaterfallActivity.getHandler(activity).sendMessage(message);
	}
}
