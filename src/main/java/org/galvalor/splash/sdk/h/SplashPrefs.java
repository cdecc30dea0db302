/*
 * Static accessors over SharedPref that pin every key to a single preference file. Missing keys
 * read as false, 0 or 0L, unless getBooleanWithDefault supplies its own default.
 */
package org.galvalor.splash.sdk.h;

import android.content.Context;

import org.bridevo.sharedpref.SharedPref;

public class SplashPrefs {

    public static void setIntValue(Context context, String key, int value) {
        // All methods share this file name, so the counter keys and the per-URL cached flags
        // written by the preloader live in one namespace.
        SharedPref.setIntVal(context, "splash_mod_fi_na_new_t", key, value);
    }

    public static void setLongValue(Context context, String key, long value) {
        SharedPref.setLongVal(context, "splash_mod_fi_na_new_t", key, value);
    }

    /**
     * This is the lookup the preloader uses to decide whether a URL is already cached: false until
     * a successful download sets it.
     */
    public static boolean getBooleanValue(Context context, String key) {
        return SharedPref.getBoolean(context, "splash_mod_fi_na_new_t", key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        return SharedPref.getBoolean(context, "splash_mod_fi_na_new_t", key, defaultValue);
    }

    public static int getIntValue(Context context, String key) {
        return SharedPref.getInt(context, "splash_mod_fi_na_new_t", key, 0);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        SharedPref.setBooleanVal(context, "splash_mod_fi_na_new_t", key, value);
    }

    public static long getLongValue(Context context, String key) {
        return SharedPref.getLong(context, "splash_mod_fi_na_new_t", key, 0L);
    }

}
