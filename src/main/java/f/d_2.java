package f;

/** kotlin.Lazy under its shortened name (second spelling). */
public interface d_2<T> extends kotlin.Lazy<T> {
}
