package unnamed;

import android.util.Log;

import com.meltavex.j.widget.Waterfall;

/**
 * Scroll events of a screen's waterfall: the next page at the bottom, and each scroll step passed
 * on to the waterfall.
 */
abstract class PagingScrollListener implements WaterfallListener {

	abstract Waterfall waterfall();

	/** Asks for the next page. */
	abstract void loadMore();

	@Override
	public final void onScrollToTop() {
		Log.d("Waterfall", "Scroll to top");
	}

	@Override
	public final void onScrollToBottom() {
		Log.d("Waterfall", "Scroll to bottom");
		// canLoadMore is false while a page loads or when none is left, so requests don't repeat.
		if (waterfall().canLoadMore()) {
			// startLoading runs before loadMore, so canLoadMore is already false if the bottom is
			// reached again meanwhile.
			waterfall().startLoading();
			loadMore();
		}
	}

	@Override
	public final void onScroll() {
		Log.d("Waterfall", "onScroll");
	}

	@Override
	public void onScrolled(int top, int oldTop) {
		// This passes the difference: top 120 after 100 gives 20.
		waterfall().updateScroll(top - oldTop);
	}
}
