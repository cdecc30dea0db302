package f.a;

import kotlin.collections.IndexedValue;

/** kotlin.collections.IndexedValue under its shortened name: a = index, b = value. */
public final class z<T> {
    private final IndexedValue<T> value;

    z(IndexedValue<T> value) {
        this.value = value;
    }

    public int a() {
        return value.getIndex();
    }

    public T b() {
        return value.getValue();
    }
}
