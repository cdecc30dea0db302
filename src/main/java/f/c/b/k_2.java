package f.c.b;

/** kotlin.jvm.internal.Lambda under its shortened name (second spelling). */
public abstract class k_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public k_2(int arity) {
        super(arity);
    }
}
