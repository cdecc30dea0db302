package f.c.b;

/** kotlin.jvm.internal.Lambda under its shortened name. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
