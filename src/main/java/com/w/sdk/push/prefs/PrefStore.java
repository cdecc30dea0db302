package com.w.sdk.push.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push client's preferences (token, bind time, version).
 */
public class PrefStore {
    protected PrefStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_sdk_prefs", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when none. */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return get(context, key);
    }

    public static void putString(Context context, String key, String value) {
        save(context, key, value);
    }
}
