/*
 * Hooks a category's waterfall into the shared paging scroll handling of PagingScrollListener,
 * naming the waterfall it watches and sending next-page requests to Tab2MenuItemActivity.loadMore.
 */
package unnamed;

import com.meltavex.j.ui.Tab2MenuItemActivity;
import com.meltavex.j.widget.Waterfall;

/** Scroll events of a category's waterfall. */
public final class Tab2MenuItemScrollListener extends PagingScrollListener {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemScrollListener(Tab2MenuItemActivity activity) {
		this.activity = activity;
	}

	@Override
	Waterfall waterfall() {
		return Tab2MenuItemActivity.getWaterfall(activity);
	}

	@Override
	void loadMore() {
		Tab2MenuItemActivity.loadMore(activity);
	}
}
