package f.c.a;

/** kotlin.jvm.functions.Function0 under its shortened name. */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
