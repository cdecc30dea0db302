package f.e;

/** kotlin.reflect.KProperty under its shortened name. */
public interface KProperty<V> extends kotlin.reflect.KProperty<V> {
}
