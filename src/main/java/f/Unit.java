package f;

/**
 * kotlin.Unit under its shortened name. kotlin.Unit is final, so this is its own singleton; Kotlin
 * code that calls a function returning it drops the value.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
    public static final Unit a = INSTANCE;

    private Unit() {
    }
}
