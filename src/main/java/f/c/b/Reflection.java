package f.c.b;

import f.e.KProperty;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection under its shortened name. */
public final class Reflection {
    private Reflection() {
    }

    /** getOrCreateKotlinClass. */
    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    /**
     * kotlin.jvm.internal.Reflection.property1. Without kotlin-reflect that answers the reference
     * itself; a kotlin-reflect answer is used when it has the shortened type as well.
     */
    public static KProperty property1(PropertyReference1Impl reference) {
        Object property = kotlin.jvm.internal.Reflection.property1(reference);
        return property instanceof KProperty ? (KProperty) property : reference;
    }
}
