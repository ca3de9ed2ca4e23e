package unnamed;

/**
 * Told by PullToRefreshScrollView when the header is pulled past its height and released.
 */
public interface RefreshListener {
	/**
	 * The implementations shown here all request the first page again.
	 */
	void onRefresh();
}
