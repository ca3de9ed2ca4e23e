package unnamed;

import android.content.Context;
import android.os.Handler;

import com.meltavex.j.ui.Tab2MenuItemActivity;

/**
 * Posts the first-page response of a category's goods to the handler (arg2 0).
 */
public final class Tab2MenuItemApiListener extends PageCallback {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemApiListener(Tab2MenuItemActivity activity, Context context) {
		// 0 gives arg2 0, the first page; the next-page listener passes 1.
		super(context, 0, false);
		this.activity = activity;
	}

	@Override
	Handler handler() {
		return Tab2MenuItemActivity.getHandler(activity);
	}
}
