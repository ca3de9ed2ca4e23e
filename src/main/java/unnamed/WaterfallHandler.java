/*
 * Points the shared PageHandler handling at WaterfallActivity's waterfall, passing false to the
 * superclass where Tab2MenuItemHandler passes true.
 */
package unnamed;

import com.meltavex.j.ui.WaterfallActivity;
import com.meltavex.j.widget.Waterfall;

/**
 * Applies WaterfallActivity's page results to its waterfall.
 */
public final class WaterfallHandler extends PageHandler {
	final WaterfallActivity activity;

	public WaterfallHandler(WaterfallActivity activity) {
		super(false);
		this.activity = activity;
	}

	@Override
	Waterfall waterfall() {
		return WaterfallActivity.getWaterfall(activity);
	}
}
