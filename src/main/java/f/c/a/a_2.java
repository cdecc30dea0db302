package f.c.a;

/** kotlin.jvm.functions.Function0 under its shortened name, with invoke shortened to b. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
