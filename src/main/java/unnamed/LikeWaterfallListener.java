/*
 * Handles waterfall scroll events for LikeActivity. Each scroll delta is passed to the waterfall,
 * and a running scroll distance decides when the focus listener hides or shows. Reaching the
 * bottom starts loading the next page when the waterfall allows more.
 */
package unnamed;

import com.meltavex.j.ui.LikeActivity;

public final class LikeWaterfallListener implements WaterfallListener {
    final LikeActivity activity;

    public LikeWaterfallListener(LikeActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onScrollToTop() {
		DebugLog.log("Waterfall", "Scroll to top");
	}

    @Override
	public final void onScrolled(int newTop, int oldTop) {
		LikeActivity.getWaterfall(activity).updateScroll(newTop - oldTop);
		// The distance only accumulates while the delta keeps its sign and resets to 0 on a
		// reversal. For example, +30 then +40 gives 70, and a following -10 resets it to 0, not
		// 60.
		if(LikeActivity.focusListener != null){
			if (newTop - oldTop >= 0) {
				if (LikeActivity.getScrollDistance(activity) >= 0)
					LikeActivity.setScrollDistance(activity, 
							LikeActivity.getScrollDistance(activity) + newTop - oldTop);
				else {
					LikeActivity.setScrollDistance(activity, 0);
				}
			} else {
				if (LikeActivity.getScrollDistance(activity) <= 0)
					LikeActivity.setScrollDistance(activity, 
							LikeActivity.getScrollDistance(activity) + newTop - oldTop);
				else {
					LikeActivity.setScrollDistance(activity, 0);
				}
			}
			// Beyond one row height, a positive distance fires onHide and a negative one fires
			// onShow. The distance is not reset here, so further scrolling the same way fires the
			// call again.
			if (LikeActivity.getScrollDistance(activity) > AppGlobals.rowHeight) {
				LikeActivity.focusListener.onHide();
			}
			if (LikeActivity.getScrollDistance(activity) < -AppGlobals.rowHeight) {
				LikeActivity.focusListener.onShow();
			}
		}
	}

    @Override
	public final void onScroll() {
		DebugLog.log("Waterfall", "onScroll");
	}

    @Override
	public final void onScrollToBottom() {
		DebugLog.log("Waterfall", "Scroll to bottom");
		// startLoading runs before loadMore, so the waterfall is in its loading state while the
		// request is in flight.
		if (LikeActivity.getWaterfall(activity).canLoadMore())
		{
			LikeActivity.getWaterfall(activity).startLoading();
			LikeActivity.loadMore(activity);
		}
	}
}
