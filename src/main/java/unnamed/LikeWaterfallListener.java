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
		com.meltavex.j.ui.LikeActivity.getWaterfall(activity).updateScroll(newTop - oldTop);
		if(com.meltavex.j.ui.LikeActivity.focusListener != null){
			if (newTop - oldTop >= 0) {
				if (com.meltavex.j.ui.LikeActivity.getCurrentPage(activity) >= 0)
					com.meltavex.j.ui.LikeActivity.setCurrentPage(activity, 
							com.meltavex.j.ui.LikeActivity.getCurrentPage(activity) + newTop - oldTop);
				else {
					com.meltavex.j.ui.LikeActivity.setCurrentPage(activity, 0);
				}
			} else {
				if (com.meltavex.j.ui.LikeActivity.getCurrentPage(activity) <= 0)
					com.meltavex.j.ui.LikeActivity.setCurrentPage(activity, 
							com.meltavex.j.ui.LikeActivity.getCurrentPage(activity) + newTop - oldTop);
				else {
					com.meltavex.j.ui.LikeActivity.setCurrentPage(activity, 0);
				}
			}
			if (com.meltavex.j.ui.LikeActivity.getCurrentPage(activity) > AppGlobals.rowHeight) {
				com.meltavex.j.ui.LikeActivity.focusListener.onHide();
			}
			if (com.meltavex.j.ui.LikeActivity.getCurrentPage(activity) < -AppGlobals.rowHeight) {
				com.meltavex.j.ui.LikeActivity.focusListener.onShow();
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
		if (com.meltavex.j.ui.LikeActivity.getWaterfall(activity).canLoadMore())
		{
			com.meltavex.j.ui.LikeActivity.getWaterfall(activity).startLoading();
			com.meltavex.j.ui.LikeActivity.loadMore(activity);
		}
	}
}
