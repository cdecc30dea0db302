package app.core.lua.util;

import android.util.Log;

import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

/** Reading script arguments and calling script functions from Java. */
public final class ArgUtils {

    private static final String TAG = "ArgUtils";

    private ArgUtils() {
    }

    /**
     * Calls target with the given arguments (Lua values as they are, other objects coerced).
     * Does nothing when target is not a function; an error raised by the script is logged.
     */
    public static Varargs callFunction(LuaValue target, Object... args) {
        if (target == null || !target.isfunction()) {
            return LuaValue.NIL;
        }
        LuaValue[] values = new LuaValue[args != null ? args.length : 0];
        for (int i = 0; i < values.length; i++) {
            values[i] = toLuaValue(args[i]);
        }
        try {
            return target.invoke(LuaValue.varargsOf(values));
        } catch (LuaError e) {
            Log.e(TAG, "script function failed", e);
            return LuaValue.NIL;
        }
    }

    public static LuaFunction getFunction(Varargs args, int index) {
        return args != null && args.isfunction(index) ? (LuaFunction) args.arg(index) : null;
    }

    public static String getString(Varargs args, int index) {
        return args != null && args.isstring(index) ? args.tojstring(index) : null;
    }

    public static CharSequence getText(Varargs args, int index) {
        return getString(args, index);
    }

    public static int getInt(Varargs args, int index) {
        return args != null && args.isnumber(index) ? args.toint(index) : 0;
    }

    /** The first of the positions that holds a boolean, or null. */
    public static Boolean getBoolean(Varargs args, int... positions) {
        for (int index : positions) {
            if (args != null && args.arg(index).isboolean()) {
                return args.toboolean(index);
            }
        }
        return null;
    }

    public static Double getDouble(Varargs args, int index) {
        return args != null && args.isnumber(index) ? args.todouble(index) : null;
    }

    /** The first of the positions that holds a table, or null. */
    public static LuaTable getTable(Varargs args, int... positions) {
        for (int index : positions) {
            if (args != null && args.istable(index)) {
                return args.checktable(index);
            }
        }
        return null;
    }

    /** The first of the keys that is set in the table, or nil. */
    public static LuaValue getValue(LuaValue table, String... keys) {
        if (table != null && table.istable()) {
            for (String key : keys) {
                LuaValue value = table.get(key);
                if (!value.isnil()) {
                    return value;
                }
            }
        }
        return LuaValue.NIL;
    }

    public static boolean isValid(LuaValue value) {
        return value != null && !value.isnil();
    }

    public static boolean isString(LuaValue value) {
        return value != null && value.type() == LuaValue.TSTRING;
    }

    public static boolean isTable(LuaValue value) {
        return value != null && value.istable();
    }

    public static LuaValue toLuaBoolean(boolean value) {
        return LuaValue.valueOf(value);
    }

    public static LuaValue toLuaValue(Object value) {
        return value instanceof LuaValue ? (LuaValue) value : CoerceJavaToLua.coerce(value);
    }
}
