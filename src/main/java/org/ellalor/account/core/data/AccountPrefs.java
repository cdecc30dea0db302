package org.ellalor.account.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values of the account module: the current account's number and values servers hand back.
 */
public class AccountPrefs {
    private static final String PREFS = "ellalor_account_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setCurrentAccount(Context context, String supaNo) {
        putString(context, "current_account", supaNo);
    }

    public static String getCurrentAccount(Context context) {
        return getString(context, "current_account", "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }
}
