package f.c.b;

/** kotlin.jvm.internal.Ref.LongRef under its shortened name: a = element. */
public final class p {
    public long a;
}
