package f.a;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

/** kotlin.collections.CollectionsKt under its shortened name. */
public final class j_2 {
    private j_2() {
    }

    /** listOf(vararg elements). */
    @SafeVarargs
    public static <T> List<T> b(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** first(): throws NoSuchElementException for an empty list. */
    public static <T> T e(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** withIndex(), each element as the shortened IndexedValue z. */
    public static <T> Iterable<z<T>> g(Iterable<? extends T> iterable) {
        Iterable<IndexedValue<T>> indexed = CollectionsKt.withIndex(iterable);
        return () -> new Iterator<z<T>>() {
            private final Iterator<IndexedValue<T>> it = indexed.iterator();

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public z<T> next() {
                return new z<>(it.next());
            }
        };
    }
}
