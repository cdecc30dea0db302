package f;

import kotlin.Pair;
import kotlin.TuplesKt;

/** kotlin.TuplesKt under its shortened name: a = to. */
public final class n {
    private n() {
    }

    /** kotlin.TuplesKt.to(first, second). */
    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
