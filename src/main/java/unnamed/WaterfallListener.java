package unnamed;

/**
 * Scroll events of a PullToRefreshScrollView: where a scroll came to rest (top, bottom or
 * between), and each change of the scroll position.
 */
public interface WaterfallListener {
	/**
	 * The rest callbacks are onScrollToTop, onScrollToBottom and onScroll; onScrolled fires on
	 * every move.
	 */
	void onScrollToTop();

	void onScrollToBottom();

	/** The scroll came to rest neither at the top nor at the bottom. */
	void onScroll();

	/** The scroll position moved from oldTop to top, in pixels. */
	void onScrolled(int top, int oldTop);
}
