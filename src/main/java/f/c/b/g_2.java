package f.c.b;

/** kotlin.jvm.internal.DefaultConstructorMarker under its shortened name (second spelling). */
public final class g_2 {
    private g_2() {
    }
}
