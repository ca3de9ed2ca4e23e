/*
 * Connects waterfall scroll events to SearchActivity. Scroll deltas are passed on to the
 * waterfall, and reaching the bottom requests the next page. Top and plain scroll events are only
 * logged.
 */
package unnamed;

import android.util.Log;

import com.meltavex.j.ui.SearchActivity;

public final class SearchScrollListener implements WaterfallListener
{
	final SearchActivity activity;

	public SearchScrollListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollToTop() {
		Log.d("Waterfall", "Scroll to top");
	}

	@Override
	public final void onScrolled(final int top, final int oldTop) {
		// The delta is top minus oldTop; for example, a top of 340 after 300 passes 40.
		SearchActivity.getWaterfall(activity).updateScroll(top - oldTop);
	}

	@Override
	public final void onScroll() {
		Log.d("Waterfall", "onScroll");
	}

	@Override
	public final void onScrollToBottom() {
		Log.d("Waterfall", "Scroll to bottom");
		// A next page is requested only when canLoadMore allows it. startLoading runs before
		// loadNextPage starts the request.
		if (SearchActivity.getWaterfall(activity).canLoadMore()) {
			SearchActivity.getWaterfall(activity).startLoading();
			SearchActivity.loadNextPage(activity);
		}
	}
}
