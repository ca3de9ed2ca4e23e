package unnamed;

import android.util.Log;

import com.meltavex.j.ui.Tab2MenuItemActivity;

/**
 * Scroll events of a category's waterfall: the next page at the bottom, and each scroll step
 * passed on to the waterfall.
 */
public final class Tab2MenuItemScrollListener implements WaterfallListener {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemScrollListener(Tab2MenuItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollToTop() {
		Log.d("Waterfall", "Scroll to top");
	}

	@Override
	public final void onScrollToBottom() {
		Log.d("Waterfall", "Scroll to bottom");
		if (Tab2MenuItemActivity.getWaterfall(activity).canLoadMore()) {
			Tab2MenuItemActivity.getWaterfall(activity).startLoading();
			Tab2MenuItemActivity.loadMore(activity);
		}
	}

	@Override
	public final void onScroll() {
		Log.d("Waterfall", "onScroll");
	}

	@Override
	public final void onScrolled(int top, int oldTop) {
		Tab2MenuItemActivity.getWaterfall(activity).updateScroll(top - oldTop);
	}
}
