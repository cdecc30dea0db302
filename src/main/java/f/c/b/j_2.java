package f.c.b;

/** kotlin.jvm.internal.Intrinsics under its shortened name (second spelling). */
public final class j_2 {
    private j_2() {
    }

    /** throwNpe. */
    public static void a() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    /** checkExpressionValueIsNotNull. */
    public static void a(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** checkParameterIsNotNull. */
    public static void b(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, paramName);
    }
}
