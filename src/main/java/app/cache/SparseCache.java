/*
 * Wraps an Android SparseArray as a generic int-keyed store; get returns null for absent keys and
 * put replaces any existing value.
 */
package app.cache;

import android.util.SparseArray;

public class SparseCache<T> {
    private SparseArray<T> items = new SparseArray<>();

    public T get(int key) {
        return (items != null) ? items.get(key) : null;
    }

    public void put(int key, T value) {
        if (items != null) {
            items.put(key, value);
        }
    }
}
