package com.fennomex.camera.lite.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The user's current locale, as the system configuration gives it (the first of the user's list
 * from API 24).
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static Locale getLocale() {
        Configuration config = Resources.getSystem().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().isEmpty() ? null : config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        return locale != null ? locale : Locale.getDefault();
    }

    public static Locale getCurrentLocale() {
        return getLocale();
    }
}
