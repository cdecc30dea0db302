package f.c.b;

/** kotlin.jvm.internal.DefaultConstructorMarker under its shortened name; only null is passed. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
