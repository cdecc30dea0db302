package f.c.b;

/** kotlin.jvm.internal.Ref.ObjectRef under its shortened name: a = element. */
public final class q<T> {
    public T a;
}
