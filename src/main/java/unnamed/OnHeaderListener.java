package unnamed;

/**
 * Told by PullToRefreshView when its header is released fully shown: load the first page again.
 */
public interface OnHeaderListener {
	void onHeaderRefresh();
}
