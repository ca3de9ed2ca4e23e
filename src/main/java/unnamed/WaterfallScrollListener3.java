package unnamed;

import com.meltavex.j.ui.WaterfallActivity;
import com.meltavex.j.widget.Waterfall;

/** Scroll events of WaterfallActivity's waterfall. */
public final class WaterfallScrollListener3 extends PagingScrollListener {
	final WaterfallActivity activity;

	public WaterfallScrollListener3(WaterfallActivity activity) {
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
