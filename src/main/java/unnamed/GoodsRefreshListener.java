package unnamed;

/**
 * Told by a RollingCycle that it has moved: fill slot (0-2) with the item at position (which may
 * lie outside the items, for a blank page).
 */
public interface GoodsRefreshListener {

    /**
     * Implementations must show a blank page when position lies outside the items.
     */
    void onRefresh(int slot, int position);
}
