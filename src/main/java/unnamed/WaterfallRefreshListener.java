package unnamed;

import com.meltavex.j.ui.WaterfallActivity;

/**
 * A pull on WaterfallActivity's waterfall loads the first page again.
 */
public final class WaterfallRefreshListener implements RefreshListener {
	final WaterfallActivity activity;

	public WaterfallRefreshListener(WaterfallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// The same reload the retry button uses, so a pull and a retry behave alike.
		WaterfallActivity.reloadFirstPage(activity);
	}
}
