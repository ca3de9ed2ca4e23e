package unnamed;

/**
 * Told by PullToRefreshView how far the finger scrolled its list since the last move, in pixels:
 * positive when the content moves up (scrolling down the list), negative the other way.
 */
public interface TouchListener {
	/**
	 * Called once per move, so a drag's total distance is the sum of all calls.
	 */
	void onScroll(int distance);
}
