package unnamed;

import android.content.Context;
import android.os.Handler;

import com.meltavex.j.ui.Tab2MenuActivity;

/**
 * Posts the category menu's answer (cat/split/lv2) to the menu's handler: arg1 0 with the body,
 * or 1 when the request failed.
 */
public final class SuggestionCallback extends PageCallback {
	final Tab2MenuActivity activity;

	public SuggestionCallback(Tab2MenuActivity activity, Context context) {
		// Passes the same codes as Tab2MenuItemApiListener; Tab2MenuHandler reads only arg1.
		super(context, 0, false);
		this.activity = activity;
	}

	@Override
	Handler handler() {
		// Looked up on each response.
		return Tab2MenuActivity.getHandler(activity);
	}
}
