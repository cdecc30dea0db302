// Stand-in for the remote-config library's personalisation preferences (org.remote.core.device):
// values kept in the app's own preferences file.
package org.remote.core.device;

import android.content.Context;
import android.content.SharedPreferences;

public final class PsrPrefs {

    private PsrPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("remote_psr", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
