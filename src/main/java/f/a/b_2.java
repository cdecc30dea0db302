package f.a;

import java.util.List;
import kotlin.collections.ArraysKt;

/** kotlin.collections.ArraysKt under its shortened name. */
public final class b_2 {
    private b_2() {
    }

    /** toList(): a new list of the array's elements, in order. */
    public static <T> List<T> a(T[] array) {
        return ArraysKt.toList(array);
    }
}
