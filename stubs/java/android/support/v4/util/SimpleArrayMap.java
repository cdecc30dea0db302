// Stands in for the old support library's SimpleArrayMap (com.android.support:support-compat, not served), which transitionseverywhere 1.8.1 names; androidx.collection does the work.
package android.support.v4.util;

public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
    public SimpleArrayMap() {
    }

    public SimpleArrayMap(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
