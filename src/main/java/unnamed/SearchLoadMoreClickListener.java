package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.ui.SearchMasterActivity;

/**
 * Loads the next page only while there are more results; otherwise the click does
 * nothing.
 */
public final class SearchLoadMoreClickListener implements OnClickListener {
	final SearchMasterActivity activity;

	public SearchLoadMoreClickListener(SearchMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// hasMore is checked on every click, so clicks after the last page send no request.
		if (SearchMasterActivity.hasMore(activity)) {
			SearchMasterActivity
					.loadNextPage(activity);
		}
	}
}
