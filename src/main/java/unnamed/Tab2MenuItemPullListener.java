package unnamed;

import com.meltavex.j.ui.Tab2MenuItemActivity;

/**
 * A pull on a category's waterfall loads its first page again.
 */
public final class Tab2MenuItemPullListener implements RefreshListener {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemPullListener(Tab2MenuItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// No loading state is set here, unlike the search screen's pull.
		activity.loadData();
	}
}
