/*
 * Binds PagingScrollListener to WaterfallActivity: the shared scroll handling reads this
 * activity's waterfall and asks for the next page through WaterfallActivity.loadMorePage.
 */
package unnamed;

import com.meltavex.j.ui.WaterfallActivity;
import com.meltavex.j.widget.Waterfall;

/** Scroll events of WaterfallActivity's waterfall. */
public final class WaterfallActivityScrollListener extends PagingScrollListener {
	final WaterfallActivity activity;

	public WaterfallActivityScrollListener(WaterfallActivity activity) {
		this.activity = activity;
	}

	@Override
	Waterfall waterfall() {
		return WaterfallActivity.getWaterfall(activity);
	}

	@Override
	void loadMore() {
		WaterfallActivity.loadMorePage(activity);
	}
}
