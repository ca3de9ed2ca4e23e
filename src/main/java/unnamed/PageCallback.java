package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Posts a waterfall page's answer to its screen's handler: arg1 0 with the body (XoaResponse), 1
 * when the request failed; arg2 the page, 0 the first (replaces), 1 the next (appended).
 */
abstract class PageCallback extends ApiCallback {
	private final int page;
	private final boolean failureBody;

	/** @param failureBody whether a failure carries the body too (ResponseMessage) */
	PageCallback(Context context, int page, boolean failureBody) {
		super(context);
		this.page = page;
		this.failureBody = failureBody;
	}

	/** The handler of the screen that asked. */
	abstract Handler handler();

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("XoaResponse", httpRequest.getResponseBody());
		msg.arg1 = 0;
		// arg2 carries back the page given at construction, so the handler can tell a refresh from
		// an append.
		msg.arg2 = page;
		msg.setData(data);
		handler().sendMessage(msg);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		// exception may be null; it is only logged.
		if (exception != null) {
			exception.printStackTrace();
		}
		Message msg = new Message();
		// Without failureBody the message carries no data, so ResponseMessage is absent.
		if (failureBody) {
			Bundle data = new Bundle();
			data.putString("ResponseMessage", httpRequest.getResponseBody());
			msg.setData(data);
		}
		msg.arg1 = 1;
		msg.arg2 = page;
		handler().sendMessage(msg);
	}
}
