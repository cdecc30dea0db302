package com.zalrelin.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags the guide's web pages set through their JS bridge (for example the agreement of a policy
 * type), kept in the guide's own preferences.
 */
public final class DataStore {
    private final SharedPreferences prefs;

    DataStore(Context context) {
        this.prefs = context.getSharedPreferences("fantasy_core_flags", Context.MODE_PRIVATE);
    }

    public void setFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
