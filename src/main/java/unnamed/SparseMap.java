package unnamed;

/**
 * Maps int keys to objects, with keys kept sorted in parallel arrays. Removal only marks a slot
 * with TOMBSTONE. Index-based reads compact first, so keyAt and valueAt indices skip removed
 * entries.
 */
public final class SparseMap {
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
    private static int binarySearch(int ai[], int i, int j) {
        i = 0 + i;
        int k = -1;
        int l = i;
        while (l - k > 1) {
            int m = (l + k) / 2;
            if (ai[m] < j) {
                k = m;
            } else {
                l = m;
            }
        }
        if (l == i) {
            return ~i;
        }
        if (ai[l] != j) {
            return l ^ 0xffffffff;
        } else {
            return l;
        }
    }

    /**
     * Slides live entries down over tombstoned slots, keeping their order. For example, {2:a, 5:X,
     * 9:c} becomes {2:a, 9:c} and size becomes 2.
     */
    private void compact() {
        int i = size;
        int ai[] = keys;
        Object aobj[] = values;
        int k = 0;
        for (int l = 0; l < i; l++) {
            Object obj = aobj[l];
            if (obj != TOMBSTONE) {
                if (l != k) {
                    ai[k] = ai[l];
                    aobj[k] = obj;
                }
                k++;
            }
        }

        dirty = false;
        size = k;
    }

    public final int size() {
        if (dirty)
            compact();
        return size;
    }

    /**
     * Does not compact first. A tombstoned slot still holds its key, so the search finds it and
     * the TOMBSTONE check returns null.
     */
    public final Object get(int i) {
        int j = binarySearch(keys, size, i);
        Object obj = null;
        if (j >= 0 && values[j] != TOMBSTONE)
            obj = values[j];
        return obj;
    }

    /**
     * Only values are nulled. Old keys stay in the array but lie beyond size, so searches ignore
     * them.
     */
    public final void clear() {
        int i = size;
        Object aobj[] = values;
        for (int j = 0; j < i; j++)
            aobj[j] = null;

        size = 0;
        dirty = false;
    }

    public final void remove(int i) {
        int j = binarySearch(keys, size, i);
        if (j >= 0 && values[j] != TOMBSTONE) {
            values[j] = TOMBSTONE;
            dirty = true;
        }
    }

    /**
     * i is a raw array index that may include tombstoned slots, because this does not compact
     * first.
     */
    public final void removeAt(int i) {
        if (values[i] != TOMBSTONE) {
            values[i] = TOMBSTONE;
            dirty = true;
        }
    }

    public final int keyAt(int i) {
        if (dirty)
            compact();
        return keys[i];
    }

    public final Object valueAt(int i) {
        if (dirty)
            compact();
        return values[i];
    }
}
