package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.Tab2MenuItemActivity;

/**
 * Posts the next-page response of a category's goods to the handler (arg2 1), to be appended.
 */
public final class Tab2MenuItemRefreshListener extends ApiCallback {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemRefreshListener(Tab2MenuItemActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("XoaResponse", httpRequest.getResponseBody());
		// arg1: 0 success, 1 failure; arg2: 1 next page
		msg.arg1 = 0;
		msg.arg2 = 1;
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
		msg.arg2 = 1;
		Tab2MenuItemActivity.getHandler(activity).sendMessage(msg);
	}
}
