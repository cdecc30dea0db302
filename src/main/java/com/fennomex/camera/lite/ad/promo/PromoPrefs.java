/*
 * Writes ints and timestamps to the private PROMO_SP preferences, opened at class load; timestamps
 * go under the key plus "_ts", and apply writes asynchronously.
 */
package com.fennomex.camera.lite.ad.promo;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennomex.camera.base.ContextProvider;

public class PromoPrefs {
    public static String prefsName = "PROMO_SP";
    private static SharedPreferences prefs = ContextProvider.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

    public static void putInt2(String key, int value2) {
        prefs.edit().putInt(key, value2).apply();
    }

    public static void putTimestamp(String key, long value) {
        prefs.edit().putLong(key + "_ts", value).apply();
    }
}
