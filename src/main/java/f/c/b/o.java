package f.c.b;

/** kotlin.jvm.internal.Ref.IntRef under its shortened name: a = element. */
public final class o {
    public int a;
}
