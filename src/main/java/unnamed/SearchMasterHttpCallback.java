/*
 * Turns the search request's HTTP result into a message for the activity's handler. A parsed
 * "response" object is wrapped in a UserListResponse and sent with what 0 and the request code in
 * arg1; a transport failure sends the same empty error message as a bad body.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.meltavex.j.ui.SearchMasterActivity;

import org.json.JSONObject;

public final class SearchMasterHttpCallback extends ApiCallback {
	final SearchMasterActivity activity;
	/**
	 * Passed through unchanged as arg1, the mode that SearchMasterHandler reads to tell the first
	 * page (0) from later pages.
	 */
	private final int requestCode;

	public SearchMasterHttpCallback(SearchMasterActivity activity,
			Context context, int requestCode) {
		super(context);

		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		// This empty object is only a placeholder; a parse failure returns before it could be
		// used.
		JSONObject json = new JSONObject();
		DebugLog.info(httpRequest.getResponseBody());
		try {
			json = new JSONObject(httpRequest.getResponseBody());
			// A body that is not JSON, or has no "response", sends only the error message.
			json = json.getJSONObject("response");
		} catch (Exception e) {
			e.printStackTrace();

			SearchMasterActivity.getHandler(activity).sendEmptyMessage(
					SearchMasterActivity.getState());
			return;
		}
		Message message = new Message();
		message.what = 0;
		message.arg1 = requestCode;
		message.obj = new UserListResponse(json);

		SearchMasterActivity.getHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		exception.printStackTrace();
		SearchMasterActivity.getHandler(activity).sendEmptyMessage(
				SearchMasterActivity.getState());
	}
}
