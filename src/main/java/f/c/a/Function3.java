package f.c.a;

/** kotlin.jvm.functions.Function3 under its shortened name. */
public interface Function3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
