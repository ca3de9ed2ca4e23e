package unnamed;

/**
 * Told by a PullToRefreshBase when its header is pulled far enough and released.
 */
public interface WebViewDelegate {
	/**
	 * Fires on release past the threshold, not while the header is still pulled.
	 */
	void onRefresh();
}
