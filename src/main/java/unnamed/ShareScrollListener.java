package unnamed;

import android.util.Log;

import com.meltavex.j.ui.ShareActivity;

/**
 * Waterfall scroll events for the share screen: loads the next page at the bottom and tracks
 * scroll distance to hide or show the main tab bar.
 */
public final class ShareScrollListener implements WaterfallListener {
	final ShareActivity activity;

	public ShareScrollListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll() {
		Log.d("Waterfall", "onScroll");
	}

	@Override
	public final void onScrollToTop() {
		Log.d("Waterfall", "Scroll to top");

	}

	@Override
	public final void onScrollToBottom() {
		Log.d("Waterfall", "Scroll to bottom");

		// Only loads when the waterfall reports more pages, so reaching the end does not repeat
		// requests.
		if (ShareActivity.getWaterfall(activity)
				.canLoadMore()) {
			ShareActivity.getWaterfall(activity).startLoading();

			ShareActivity.loadNextPage(activity);
		}
	}

	@Override
	public final void onScrolled(int top, int oldTop) {

		// Every delta reaches the waterfall, with or without a tab bar callback.
		ShareActivity.getWaterfall(activity).updateScroll(top - oldTop);

		if (ShareActivity.tabBarCallback != null) {

			// accumulate scrolling in one direction, restart when it turns
			if (top - oldTop >= 0) {

				// Example with rowHeight 100: steps of 40, 40 and 30 reach 110 and hide the bar.
				if (ShareActivity.getScrollDistance(activity) >= 0) {

					ShareActivity.setScrollDistance(activity, top - oldTop
							+ ShareActivity.getScrollDistance(activity));
				} else {

					// A turn resets to 0, so the first step in the new direction is not counted.
					ShareActivity.setScrollDistance(activity, 0);
				}

			} else {

				if (ShareActivity.getScrollDistance(activity) <= 0) {

					ShareActivity.setScrollDistance(activity, top - oldTop
							+ ShareActivity.getScrollDistance(activity));
				} else {

					ShareActivity.setScrollDistance(activity, 0);
				}
			}

			// Once more than one row height has built up, the tab bar is hidden (scrolling down) or
			// shown (scrolling up).
			if (ShareActivity.getScrollDistance(activity) > AppGlobals.rowHeight) {
				// Called again on each step while the sum stays beyond the threshold.
				ShareActivity.tabBarCallback.onHide();
			}

			if (ShareActivity.getScrollDistance(activity) < -AppGlobals.rowHeight) {
				ShareActivity.tabBarCallback.onShow();
			}
		}
	}
}
