package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.Tab2MenuItemActivity;

/**
 * Posts the first-page response of a category's goods to the handler (arg2 0).
 */
public final class Tab2MenuItemApiListener extends ApiCallback {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemApiListener(Tab2MenuItemActivity activity, Context context) {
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
		Tab2MenuItemActivity.getHandler(activity).sendMessage(msg);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, Exception exception) {
		if (exception != null) {
			exception.printStackTrace();
		}
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = 0;
		Tab2MenuItemActivity.getHandler(activity).sendMessage(msg);
	}
}
