/*
 * On pull-to-refresh, puts the search waterfall into its loading state, then has the activity load
 * its first page again.
 */
package unnamed;

import com.meltavex.j.ui.SearchActivity;

public final class SearchPullListener implements RefreshListener {
	final SearchActivity activity;

	public SearchPullListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		SearchActivity.getWaterfall(activity).startLoading();
		activity.loadFirstPage();
	}
}
