package unnamed;

import com.meltavex.j.ui.Tab2MenuItemActivity;
import com.meltavex.j.widget.Waterfall;

/**
 * Applies a page of a category's goods to its waterfall; a next page arriving during a refresh is
 * dropped.
 */
public final class Tab2MenuItemHandler extends PageHandler {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemHandler(Tab2MenuItemActivity activity) {
		super(true);
		this.activity = activity;
	}

	@Override
	Waterfall waterfall() {
		// Looked up on each message, so the activity's current waterfall receives the page.
		return Tab2MenuItemActivity.getWaterfall(activity);
	}
}
