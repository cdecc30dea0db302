/*
 * Reads and writes single int values in named private preference files through the shared
 * CachedSharedPreferences instance for each file name. Writes use apply, so a value read straight
 * after putIntPref comes from the in-memory overlay while the disk write runs later on a
 * background thread.
 */
package org.dorravio.library.compat;

import android.content.Context;
import android.content.SharedPreferences;

import org.dorravio.library.prefs.CachedSharedPreferences;

@Deprecated
public class DeprecatedPrefs {
    private static SharedPreferences getPrefs(Context context, String name) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        return CachedSharedPreferences.getInstance(appContext, name, Context.MODE_PRIVATE);
    }

    public static void putIntPref(String prefName, Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntPref(String prefName, Context context, String key, int defaultValue) {
        return getPrefs(context, prefName).getInt(key, defaultValue);
    }
}
