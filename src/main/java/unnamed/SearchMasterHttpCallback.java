package unnamed;

import android.content.Context;
import android.os.Message;

import com.meltavex.j.ui.SearchMasterActivity;

import org.json.JSONObject;

/**
 * Parses the search response and hands it to the activity's handler as a message; requestCode
 * travels in arg1 as the page mode.
 */
public final class SearchMasterHttpCallback extends ApiCallback {
	final SearchMasterActivity activity;
	private final int requestCode;

	public SearchMasterHttpCallback(SearchMasterActivity activity,
			Context context, int requestCode) {
		super(context);

		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		JSONObject htmlObj = new JSONObject();
		DebugLog.info(httpRequest.getResponseBody());
		try {
			// On a parse failure htmlObj keeps the empty object, so after the error message a
			// result message built from it is still sent.
			htmlObj = new JSONObject(httpRequest.getResponseBody());
			// optJSONObject gives null when "response" is absent, and that null is passed into
			// GroupListResponse.
			htmlObj = htmlObj.optJSONObject("response");
		} catch (Exception e) {
			e.printStackTrace();

			SearchMasterActivity.getHandler(activity).sendEmptyMessage(
					SearchMasterActivity.getState());
		}
		Message message = new Message();
		message.what = 0;
		message.arg1 = requestCode;
		message.obj = new GroupListResponse(htmlObj);

		SearchMasterActivity.getHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		exception.printStackTrace();
		SearchMasterActivity.getHandler(activity).sendEmptyMessage(
				SearchMasterActivity.getState());
	}
}
