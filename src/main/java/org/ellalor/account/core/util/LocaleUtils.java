package org.ellalor.account.core.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import org.ellalor.account.core.AccountManager2;

public class LocaleUtils {

    /** The locale the account screens show: the one the app set, else the device's. */
    public static Locale getLocale() {
        Locale locale = AccountManager2.getLocale();
        return locale != null ? locale : Locale.getDefault();
    }

    /** Applies a locale to the screen's resources; null keeps them as they are. */
    public static void updateLocale(Resources resources, Locale locale) {
        if (resources == null || locale == null) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
