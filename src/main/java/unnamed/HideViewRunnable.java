/*
 * SearchMasterHandler posts this with a 2000 ms delay after a non-empty first page, so the empty
 * container it showed is set to GONE again.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.SearchMasterActivity;

final class HideViewRunnable implements Runnable {
	final SearchMasterHandler handler;

	HideViewRunnable(SearchMasterHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		SearchMasterActivity.getEmptyContainer(handler.activity).setVisibility(
				View.GONE);
	}
}
