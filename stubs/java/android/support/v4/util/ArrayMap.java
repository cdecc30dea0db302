// Stands in for the old support library's ArrayMap (com.android.support:support-compat, not served), with the SimpleArrayMap members transitionseverywhere 1.8.1 calls.
package android.support.v4.util;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> {
    public ArrayMap() {
    }

    public ArrayMap(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
