package org.valtaza.config;

import android.content.Context;
import android.content.SharedPreferences;

class StarkPrefs {

    public static final String PREFS = "starkconfig_prefs";

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor e = getPrefs(context).edit();
        e.putLong(key, value);
        e.apply();
    }

}
