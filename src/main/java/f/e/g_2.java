package f.e;

/** kotlin.reflect.KProperty under its shortened name (second spelling). */
public interface g_2<V> extends kotlin.reflect.KProperty<V> {
}
