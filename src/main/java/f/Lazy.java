package f;

/** kotlin.Lazy under its shortened name. */
public interface Lazy<T> extends kotlin.Lazy<T> {
}
