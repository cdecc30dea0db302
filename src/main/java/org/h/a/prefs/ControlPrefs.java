/*
 * Reads and writes boolean flags in one named shared-preferences store, so every key used here
 * shares that single file.
 */
package org.h.a.prefs;

import android.content.Context;

import org.bridevo.sharedpref.SharedPref;

public class ControlPrefs {
    /**
     * Returns defaultValue when the key has never been set.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return SharedPref.getBoolean(context, "scenarized_control_shared_prefs",
                key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPref.setBooleanVal(context, "scenarized_control_shared_prefs",
                key, value);
    }
}
