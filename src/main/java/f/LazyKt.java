package f;

import kotlin.jvm.functions.Function0;

/** kotlin.LazyKt under its shortened name. */
public final class LazyKt {
    private LazyKt() {
    }

    /** kotlin.LazyKt.lazy(initializer): synchronized lazy value. */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return new Adapter<>(kotlin.LazyKt.lazy(initializer));
    }

    static final class Adapter<T> implements Lazy<T>, d_2<T> {
        private final kotlin.Lazy<T> lazy;

        Adapter(kotlin.Lazy<T> lazy) {
            this.lazy = lazy;
        }

        @Override
        public T getValue() {
            return lazy.getValue();
        }

        @Override
        public boolean isInitialized() {
            return lazy.isInitialized();
        }
    }
}
