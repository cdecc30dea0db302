package app.util;

import org.luaj.vm2.LuaValue;

/** Script values as Java values. */
public final class ValueUtils {

    private ValueUtils() {
    }

    /** The value's text, or null for nil. */
    public static String asString(LuaValue value) {
        return value == null || value.isnil() ? null : value.tojstring();
    }
}
