package unnamed;

import android.content.Context;
import android.os.Handler;

import com.meltavex.j.ui.Tab2Activity;

/**
 * Posts the next-page response to the handler; arg2 is always 1 here, so the page is appended.
 */
public final class Tab2MoreListener extends PageCallback {
	final Tab2Activity activity;

	public Tab2MoreListener(Tab2Activity activity, Context context) {
		// Third argument is true, unlike the category and menu callbacks, which pass false.
		super(context, 1, true);
		this.activity = activity;
	}

	@Override
	Handler handler() {
		return Tab2Activity.getHandler(activity);
	}
}
