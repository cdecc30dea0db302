package f.a;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** kotlin.collections.MapsKt under its shortened name. */
public final class F {
    private F() {
    }

    /** mapOf(vararg pairs): keeps the pairs' order. */
    @SafeVarargs
    public static <K, V> Map<K, V> a(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** getValue(key): throws NoSuchElementException for a missing key. */
    public static <K, V> V b(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }
}
