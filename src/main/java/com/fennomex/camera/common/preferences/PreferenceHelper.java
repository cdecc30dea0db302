package com.fennomex.camera.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes on a named preferences file. The file name is the first argument, the
 * context the second; the *2 variants read the same values.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static SharedPreferences prefs(String file, Context context) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String file, Context context, String key, boolean defValue) {
        return prefs(file, context).getBoolean(key, defValue);
    }

    public static boolean getBoolean2(String file, Context context, String key, boolean defValue) {
        return getBoolean(file, context, key, defValue);
    }

    public static int getInt(String file, Context context, String key, int defValue) {
        return prefs(file, context).getInt(key, defValue);
    }

    public static int getInt2(String file, Context context, String key, int defValue) {
        return getInt(file, context, key, defValue);
    }

    public static long getLong(String file, Context context, String key, long defValue) {
        return prefs(file, context).getLong(key, defValue);
    }

    public static long getLong2(String file, Context context, String key, long defValue) {
        return getLong(file, context, key, defValue);
    }

    public static String getString2(String file, Context context, String key, String defValue) {
        return prefs(file, context).getString(key, defValue);
    }

    public static void putBoolean(String file, Context context, String key, boolean value) {
        prefs(file, context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String file, Context context, String key, int value) {
        prefs(file, context).edit().putInt(key, value).apply();
    }

    public static void putLong(String file, Context context, String key, long value) {
        prefs(file, context).edit().putLong(key, value).apply();
    }

    public static void putString(String file, Context context, String key, String value) {
        prefs(file, context).edit().putString(key, value).apply();
    }
}
