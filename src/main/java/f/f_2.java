package f;

import kotlin.jvm.functions.Function0;

/** kotlin.LazyKt under its shortened name (second spelling): a = lazy. */
public final class f_2 {
    private f_2() {
    }

    /** kotlin.LazyKt.lazy(initializer). */
    public static <T> d_2<T> a(Function0<? extends T> initializer) {
        return new LazyKt.Adapter<>(kotlin.LazyKt.lazy(initializer));
    }
}
