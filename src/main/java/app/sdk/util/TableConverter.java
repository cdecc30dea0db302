package app.sdk.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

import java.util.Iterator;

/** JSON text to script tables and back. */
public final class TableConverter {

    private TableConverter() {
    }

    /** Whether text is a JSON object or array. */
    public static boolean isValid(String text) {
        return parse(text) != null;
    }

    /** The table of a JSON object or array, or nil. */
    public static LuaValue toTable(String text) {
        Object json = parse(text);
        return json != null ? toLua(json) : LuaValue.NIL;
    }

    /** A table as JSON: an array when its keys are 1..n, otherwise an object. */
    public static String tableToString(LuaTable table) {
        try {
            return toJson(table).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static Object parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            Object json = new JSONTokener(text).nextValue();
            return json instanceof JSONObject || json instanceof JSONArray ? json : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static LuaValue toLua(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            LuaTable table = new LuaTable();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                table.set(key, toLua(object.opt(key)));
            }
            return table;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            LuaTable table = new LuaTable();
            for (int i = 0; i < array.length(); i++) {
                table.set(i + 1, toLua(array.opt(i)));
            }
            return table;
        }
        if (json instanceof Boolean) {
            return LuaValue.valueOf((Boolean) json);
        }
        if (json instanceof Integer || json instanceof Long) {
            return LuaValue.valueOf(((Number) json).longValue());
        }
        if (json instanceof Number) {
            return LuaValue.valueOf(((Number) json).doubleValue());
        }
        if (json instanceof String) {
            return LuaValue.valueOf((String) json);
        }
        return LuaValue.NIL;
    }

    private static Object toJson(LuaValue value) throws JSONException {
        if (value.istable()) {
            LuaTable table = value.checktable();
            int length = table.length();
            LuaValue[] keys = table.keys();
            if (length > 0 && keys.length == length) {
                JSONArray array = new JSONArray();
                for (int i = 1; i <= length; i++) {
                    array.put(toJson(table.get(i)));
                }
                return array;
            }
            JSONObject object = new JSONObject();
            for (LuaValue key : keys) {
                object.put(key.tojstring(), toJson(table.get(key)));
            }
            return object;
        }
        if (value.isboolean()) {
            return value.toboolean();
        }
        if (value.isinttype()) {
            return value.tolong();
        }
        if (value.isnumber() && value.type() == LuaValue.TNUMBER) {
            return value.todouble();
        }
        if (value.isnil()) {
            return JSONObject.NULL;
        }
        return value.tojstring();
    }
}
