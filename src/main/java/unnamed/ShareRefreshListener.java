/*
 * On pull-to-refresh of the share screen, hands the work to ShareActivity.reloadFirstPage for this
 * activity; it does no loading of its own.
 */
package unnamed;

import com.meltavex.j.ui.ShareActivity;

public final class ShareRefreshListener implements RefreshListener {
	final ShareActivity activity;

	public ShareRefreshListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		ShareActivity.reloadFirstPage(activity);
	}
}
