package org.zenlatec.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.zenlatec.analytics.core.AnalyticsCore;

/**
 * The dispatcher's own preferences ("alex_dispatch"). A value read under a key that holds another
 * type reads as the default.
 */
public final class Preferences {
    private Preferences() {
    }

    public static SharedPreferences getPreferences() {
        return AnalyticsCore.getContext().getSharedPreferences("alex_dispatch", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        try {
            return getPreferences().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static long getLong(String key, long def) {
        try {
            return getPreferences().getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            return getPreferences().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String getString(String key) {
        try {
            return getPreferences().getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static void setInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /** Puts the value into an edit the caller applies. */
    public static void setInt(String key, int value, SharedPreferences.Editor editor) {
        editor.putInt(key, value);
    }

    public static void setLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void setString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        setInt(key, value);
    }

    public static void putLong(String key, long value) {
        setLong(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }
}
