package unnamed;

/**
 * Told by PullToRefreshView when its footer is released fully shown: load the next page.
 */
public interface OnFooterListener {
	void onFooterRefresh();
}
