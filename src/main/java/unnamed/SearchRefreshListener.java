/*
 * Reloads the search results from the first page on click by calling the activity's loadFirstPage.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.SearchActivity;

public final class SearchRefreshListener implements View.OnClickListener
{
	final SearchActivity activity;

	public SearchRefreshListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.loadFirstPage();
	}
}
