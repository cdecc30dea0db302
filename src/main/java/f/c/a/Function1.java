package f.c.a;

/** kotlin.jvm.functions.Function1 under its shortened name. */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
