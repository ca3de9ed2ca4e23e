/*
 * Handles the first tab's hot-tag request. A body that parses as JSON has its "response" object
 * wrapped in a TagListResponse and sent to the activity's handler with what 0. A body that is not
 * JSON is dropped after its stack trace is printed, and a failed request shows the container.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.meltavex.j.ui.Tab1Activity;

import org.json.JSONObject;

public final class Tab1HttpCallback extends ApiCallback {
	final Tab1Activity activity;

	public Tab1HttpCallback(Tab1Activity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		DebugLog.debug(httpRequest.getResponseBody());
		JSONObject json = new JSONObject();
		try {
			json = new JSONObject(httpRequest.getResponseBody());
		} catch (Exception e) {
			e.printStackTrace();

			return;
		}
		// optJSONObject returns null when "response" is missing or is not an object, and that null
		// is passed on to TagListResponse as it is.
		JSONObject data = json.optJSONObject("response");
		Message msg = Tab1Activity.getHandler(activity).obtainMessage(
				0,
				new TagListResponse(data));

		Tab1Activity.getHandler(activity).sendMessage(msg);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		Log.d("Tab1Activity", "   error :   ");
		// Tab1DataHandler makes this container invisible again once a non-empty tag list arrives.
		Tab1Activity.getContainer(activity).setVisibility(View.VISIBLE);
		if (exception != null) {
			exception.printStackTrace();
		}
	}
}
