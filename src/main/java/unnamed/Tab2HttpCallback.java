/*
 * Forwards the second tab's request result to Tab2Activity's handler, putting the raw body in the
 * message bundle under "XoaResponse" on success or "ResponseMessage" on failure, and leaves
 * parsing to Tab2ResultHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.Tab2Activity;

public final class Tab2HttpCallback extends ApiCallback {
	final Tab2Activity activity;

	public Tab2HttpCallback(Tab2Activity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("XoaResponse", httpRequest.getResponseBody());
		// arg1: 0 success, 1 failure; arg2: 0 first page
		msg.arg1 = 0;
		msg.arg2 = 0;
		msg.setData(data);
		Tab2Activity.getHandler(activity).sendMessage(msg);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		if (exception != null) {
			exception.printStackTrace();
		}
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("ResponseMessage", httpRequest.getResponseBody());
		msg.arg1 = 1;
		// arg2 is 0 on this path too, so a failure here makes Tab2ResultHandler flag a load error
		// on the waterfall.
		msg.arg2 = 0;
		msg.setData(data);
		Tab2Activity.getHandler(activity).sendMessage(msg);
	}
}
