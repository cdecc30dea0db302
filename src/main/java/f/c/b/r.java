package f.c.b;

import f.e.g_2;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection under its shortened name (second spelling). */
public final class r {
    private r() {
    }

    /** getOrCreateKotlinClass. */
    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    /** property1; see Reflection.property1. */
    public static g_2 a(m reference) {
        Object property = kotlin.jvm.internal.Reflection.property1(reference);
        return property instanceof g_2 ? (g_2) property : reference;
    }
}
