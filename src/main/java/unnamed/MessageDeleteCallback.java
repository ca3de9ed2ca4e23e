/*
 * Handles the reply to a message delete request. A body with a "response" object shows the
 * activity's success toast, and any other parsed body shows its fail toast.
 */
package unnamed;

import android.content.Context;

import com.meltavex.j.ui.PersonalMessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageDeleteCallback extends ApiCallback {
	final PersonalMessageActivity activity;

	public MessageDeleteCallback(PersonalMessageActivity activity, Context context) {

		super(context);
		
		this.activity= activity;
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		DebugLog.debug(request.getResponseBody());
		
		try {
			JSONObject result = new JSONObject(request.getResponseBody());
			if (result.optJSONObject("response") != null)
				PersonalMessageActivity.getSendSuccessToast(activity).show();
			else {
				PersonalMessageActivity.getSendFailToast(activity).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(HttpRequest request, Exception e) {
		// A request failure is only logged as a warning, with no toast.
		DebugLog.warn(e.toString());
	}
}
