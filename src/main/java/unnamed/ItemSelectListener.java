package unnamed;

/**
 * Told by a RollingCycle that it has moved from the item at oldIndex to the one at newIndex.
 */
public interface ItemSelectListener {

    /**
     * The new index comes first, the old index second.
     */
    void onItemSelected(int newIndex, int oldIndex);
}
