package unnamed;

import android.content.Context;
import android.os.Handler;

import com.meltavex.j.ui.Tab2MenuItemActivity;

/**
 * Posts the next-page response of a category's goods to the handler (arg2 1), to be appended.
 */
public final class Tab2MenuItemMoreListener extends PageCallback {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemMoreListener(Tab2MenuItemActivity activity, Context context) {
		// 1 gives arg2 1, so the handler appends the page rather than replacing it.
		super(context, 1, false);
		this.activity = activity;
	}

	@Override
	Handler handler() {
		return Tab2MenuItemActivity.getHandler(activity);
	}
}
