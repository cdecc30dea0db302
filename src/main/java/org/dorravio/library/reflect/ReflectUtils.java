package org.dorravio.library.reflect;

/**
 * Reflection helpers.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The class of that name from the caller's class loader; throws when there is none. */
    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
