/*
 * Maps int keys to objects through two parallel arrays, kept in ascending key order and searched
 * by binary search. Removal marks a slot with a shared tombstone and sets dirty. size, keyAt and
 * valueAt compact first, so their indexes count only live entries. get and remove search the raw
 * slots, tombstones included. Capacity starts at 13 and size at 0.
 */
package unnamed;

public final class SparseMap {
    /**
     * This single instance is compared by identity, so a stored value cannot be mistaken for a
     * removed slot.
     */
    private static final Object TOMBSTONE = new Object();
    private boolean dirty;
    private int keys[];
    private int size;
    private Object values[];

    public SparseMap() {
        dirty = false;
        keys = new int[13];
        values = new Object[13];
        size = 0;
    }

    // Returns the index of the key, or the complement of the insertion point when absent.
    private static int binarySearch(int array[], int size, int key) {
        // Because low starts at -1 and high at size, the loop keeps array[low] < key <=
        // array[high]. For keys {2,5,9} and key 6, high ends at 2, and the result is ~2, which is
        // -3.
        int low = -1;
        int high = size;
        while (high - low > 1) {
            int middle = (high + low) / 2;
            if (array[middle] < key) {
                low = middle;
            } else {
                high = middle;
            }
        }
        if (high == size) {
            return ~size;
        }
        if (array[high] != key) {
            return ~high;
        } else {
            return high;
        }
    }

    /**
     * Slides live entries left over tombstones, keeping key order, and shrinks size to the live
     * count. Slots past the new size keep stale data but fall outside size.
     */
    private void compact() {
        int count = size;
        int keyArray[] = keys;
        Object valueArray[] = values;
        int kept = 0;
        for (int i = 0; i < count; i++) {
            Object value = valueArray[i];
            if (value != TOMBSTONE) {
                if (i != kept) {
                    keyArray[kept] = keyArray[i];
                    valueArray[kept] = value;
                }
                kept++;
            }
        }

        dirty = false;
        size = kept;
    }

    public final int size() {
        if (dirty)
            compact();
        return size;
    }

    public final Object get(int key) {
        // A removed key is still found in its tombstoned slot, and get then reports it as absent
        // with null.
        int index = binarySearch(keys, size, key);
        Object value = null;
        if (index >= 0 && values[index] != TOMBSTONE)
            value = values[index];
        return value;
    }

    public final void clear() {
        int count = size;
        Object valueArray[] = values;
        for (int i = 0; i < count; i++)
            valueArray[i] = null;

        // Keys are left in place. With size 0 they fall outside every search range.
        size = 0;
        dirty = false;
    }

    public final void remove(int key) {
        int index = binarySearch(keys, size, key);
        if (index >= 0 && values[index] != TOMBSTONE) {
            values[index] = TOMBSTONE;
            dirty = true;
        }
    }

    /**
     * index is a raw array index that may include tombstoned slots, because this does not compact
     * first.
     */
    public final void removeAt(int index) {
        if (values[index] != TOMBSTONE) {
            values[index] = TOMBSTONE;
            dirty = true;
        }
    }

    /**
     * index counts live entries after compaction and is not checked against size.
     */
    public final int keyAt(int index) {
        if (dirty)
            compact();
        return keys[index];
    }

    public final Object valueAt(int index) {
        if (dirty)
            compact();
        return values[index];
    }
}
