package unnamed;

import android.util.Log;

import com.meltavex.j.ui.WaterfallActivity;

/**
 * Scroll events of WaterfallActivity's waterfall: the next page at the bottom, and each scroll
 * step passed on to the waterfall.
 */
public final class WaterfallScrollListener3 implements WaterfallListener {
	final WaterfallActivity activity;

	public WaterfallScrollListener3(WaterfallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollToTop() {
		Log.d("Waterfall", "Scroll to top");
	}

	@Override
	public final void onScrollToBottom() {
		Log.d("Waterfall", "Scroll to bottom");
		// canLoadMore is false while a page loads or when none is left, so requests don't repeat.
		if (WaterfallActivity.getWaterfall(activity).canLoadMore()) {
			WaterfallActivity.getWaterfall(activity).startLoading();
			WaterfallActivity.loadMorePage(activity);
		}
	}

	@Override
	public final void onScroll() {
		Log.d("Waterfall", "onScroll");
	}

	@Override
	public final void onScrolled(int top, int oldTop) {
		WaterfallActivity.getWaterfall(activity).updateScroll(top - oldTop);
	}
}
