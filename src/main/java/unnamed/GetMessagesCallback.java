/*
 * Passes the result of one personal-message page load to the activity's load handler. On success
 * it sends what 0 with the page index in arg1 and the response body in obj. On failure it sends
 * what 1.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.meltavex.j.ui.PersonalMessageActivity;

public final class GetMessagesCallback extends ApiCallback {
	final PersonalMessageActivity activity;

	private final int pageIndex;

	public GetMessagesCallback(PersonalMessageActivity activity, Context context, int pageIndex) {
		super(context);
		this.activity = activity;
		
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		DebugLog.debug("PersonalMessageActivity", "getMessage: " + request.getResponseBody());
		Message message = new Message();
		message.what = 0;
		// The load handler treats page index 0 as a fresh list and any other index as a page to
		// append.
		message.arg1 = this.pageIndex;
		message.obj = request.getResponseBody();
		PersonalMessageActivity.getLoadHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(HttpRequest request, Exception e) {
		if (e != null) {
			e.printStackTrace();
		}

		PersonalMessageActivity.getLoadHandler(activity).sendEmptyMessage(1);
	}
}
