package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.ui.SearchMasterActivity;

/**
 * Reloads the first page only while the loading flag is set; otherwise the click does nothing.
 */
public final class SearchToggleClickListener implements OnClickListener {
	final SearchMasterActivity activity;

	public SearchToggleClickListener(SearchMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (SearchMasterActivity.isLoading(activity)) {
			SearchMasterActivity
					.loadFirstPage(activity);
		}
	}
}
