package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.Tab2MenuActivity;

/**
 * Posts the category menu's answer (cat/split/lv2) to the menu's handler: arg1 0 with the body,
 * or 1 when the request failed.
 */
public final class SuggestionCallback extends ApiCallback {
	final Tab2MenuActivity activity;

	public SuggestionCallback(Tab2MenuActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("XoaResponse", httpRequest.getResponseBody());
		msg.arg1 = 0;
		msg.setData(data);
		Tab2MenuActivity.getHandler(activity).sendMessage(msg);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		if (exception != null) {
			exception.printStackTrace();
		}
		Message msg = new Message();
		msg.arg1 = 1;
		Tab2MenuActivity.getHandler(activity).sendMessage(msg);
	}
}
