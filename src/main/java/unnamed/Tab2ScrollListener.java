package unnamed;

import com.meltavex.j.ui.Tab2Activity;
import com.meltavex.j.widget.Waterfall;

/**
 * Scroll events of tab two's waterfall: the next page at the bottom, and the bottom bar hidden
 * once a row's height has been scrolled down, shown again after a row's height up.
 */
public final class Tab2ScrollListener extends PagingScrollListener {
	final Tab2Activity activity;

	public Tab2ScrollListener(Tab2Activity activity) {
		this.activity = activity;
	}

	@Override
	Waterfall waterfall() {
		return Tab2Activity.getWaterfall(activity);
	}

	@Override
	void loadMore() {
		Tab2Activity.loadMore(activity);
	}

	@Override
	public final void onScrolled(int top, int oldTop) {
		super.onScrolled(top, oldTop);
		// The scroll is summed in one direction (the scrollDistance field); a turn starts the sum again
		// from nought, so a single step back (a spring back after a lift) doesn't count.
		int dy = top - oldTop;
		if (dy >= 0) {
			Tab2Activity.setScrollDistance(activity, Tab2Activity.getScrollDistance(activity) >= 0 ? Tab2Activity.getScrollDistance(activity) + dy : 0);
		} else {
			Tab2Activity.setScrollDistance(activity, Tab2Activity.getScrollDistance(activity) <= 0 ? Tab2Activity.getScrollDistance(activity) + dy : 0);
		}
		if (Tab2Activity.getScrollDistance(activity) > AppGlobals.rowHeight) {
			Tab2Activity.setMenuShown(activity, false);
		}
		if (Tab2Activity.getScrollDistance(activity) < -AppGlobals.rowHeight) {
			Tab2Activity.setMenuShown(activity, true);
		}
	}
}
