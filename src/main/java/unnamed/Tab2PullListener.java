package unnamed;

import com.meltavex.j.ui.Tab2Activity;

/**
 * A pull on tab two's waterfall loads the first page again.
 */
public final class Tab2PullListener implements RefreshListener {
	final Tab2Activity activity;

	public Tab2PullListener(Tab2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// Like the category pull, it sets no waterfall loading state first.
		activity.loadData();
	}
}
