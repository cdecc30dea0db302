/*
 * Thin read and write helpers over preferences. Most methods use the CachedSharedPreferences
 * instance named "cloud", while hasKey and getStringFrom open a caller-named file through
 * Context.getSharedPreferences in private mode. Every write uses commit, so it reaches disk before
 * returning and blocks the calling thread.
 */
package org.dorravio.library.notify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.dorravio.library.prefs.CachedSharedPreferences;

public final class PrefsStore {
    public static final PrefsStore INSTANCE = new PrefsStore();

    private PrefsStore() {
    }

    @SuppressLint({"ApplySharedPref"})
    public static void putLong(Context context, String key, long value) {
        CachedSharedPreferences.getInstance(context, "cloud").edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return CachedSharedPreferences.getInstance(context, "cloud").getLong(key, defaultValue);
    }

    public static boolean hasKey(Context context, String prefsName, String key) {
        // Bypasses the cached "cloud" instance and checks the named file directly.
        return context.getSharedPreferences(prefsName, 0).contains(key);
    }

    public static String getString(Context context, String key) {
        // A missing key gives null here and 0 from getInt.
        return CachedSharedPreferences.getInstance(context, "cloud").getString(key, null);
    }

    @SuppressLint({"ApplySharedPref"})
    public static void putInt(Context context, String key, int value) {
        CachedSharedPreferences.getInstance(context, "cloud").edit().putInt(key, value).commit();
    }

    public static long getMinLong(Context context, String key1, String key2) {
        SharedPreferences prefs = CachedSharedPreferences.getInstance(context, "cloud");
        // Missing keys read as 0, so with key1 = 5 and key2 absent the result is 0.
        return Math.min(prefs.getLong(key1, 0), prefs.getLong(key2, 0));
    }

    @SuppressLint({"ApplySharedPref"})
    public static void putAll(Context context, Bundle bundle) {
        SharedPreferences prefs = CachedSharedPreferences.getInstance(context, "cloud");
        SharedPreferences.Editor editor = prefs.edit();
        // Only Integer, Long, String and Boolean values are copied; any other type, including
        // null, is skipped without error.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                editor.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                editor.putLong(key, ((Number) value).longValue());
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, ((Boolean) value).booleanValue());
            }
        }
        // All values go in one commit, so they are written together.
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        return CachedSharedPreferences.getInstance(context, "cloud").getInt(key, 0);
    }

    public static String getStringFrom(Context context, String prefsName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
        return prefs.getString(key, null);
    }
}
