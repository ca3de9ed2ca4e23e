/*
 * Finishes the search-master activity when the bound view is clicked, closing that screen; the
 * listener holds no state besides that activity.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.ui.SearchMasterActivity;

public final class SearchFinishClickListener implements OnClickListener {
	final SearchMasterActivity activity;

	public SearchFinishClickListener(SearchMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
