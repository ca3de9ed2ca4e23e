package unnamed;

import android.util.Log;

import com.meltavex.j.ui.Tab2Activity;

/**
 * Scroll events of tab two's waterfall: the next page at the bottom, and the bottom bar hidden
 * once a row's height has been scrolled down, shown again after a row's height up.
 */
public final class Tab2ScrollListener implements WaterfallListener {
	final Tab2Activity activity;

	public Tab2ScrollListener(Tab2Activity activity) {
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
		if (Tab2Activity.getWaterfall(activity).canLoadMore()) {
			Tab2Activity.getWaterfall(activity).startLoading();
			Tab2Activity.loadMore(activity);
		}
	}

	@Override
	public final void onScroll() {
		Log.d("Waterfall", "onScroll");
	}

	@Override
	public final void onScrolled(int top, int oldTop) {
		Tab2Activity.getWaterfall(activity).updateScroll(top - oldTop);
		// The scroll is summed in one direction (the page field); a turn starts the sum again
		// from nought, so a single step back (a spring back after a lift) doesn't count.
		int dy = top - oldTop;
		if (dy >= 0) {
			Tab2Activity.setPage(activity, Tab2Activity.getPage(activity) >= 0 ? Tab2Activity.getPage(activity) + dy : 0);
		} else {
			Tab2Activity.setPage(activity, Tab2Activity.getPage(activity) <= 0 ? Tab2Activity.getPage(activity) + dy : 0);
		}
		if (Tab2Activity.getPage(activity) > AppGlobals.rowHeight) {
			Tab2Activity.setMenuShown(activity, false);
		}
		if (Tab2Activity.getPage(activity) < -AppGlobals.rowHeight) {
			Tab2Activity.setMenuShown(activity, true);
		}
	}
}
