package org.d.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's country: the SIM's, else the network's, else the locale's.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static String getCountryCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String sim = tm.getSimCountryIso();
                if (!TextUtils.isEmpty(sim)) {
                    return sim.toUpperCase(Locale.US);
                }
                String net = tm.getNetworkCountryIso();
                if (!TextUtils.isEmpty(net)) {
                    return net.toUpperCase(Locale.US);
                }
            }
        } catch (RuntimeException ignore) {
        }
        return Locale.getDefault().getCountry();
    }

    /** The locale's language and the device's country, as "en_US". */
    public static String getLocaleInfo(Context context) {
        return Locale.getDefault().getLanguage() + "_" + getCountryCode(context);
    }

    /** Updates may come from outside the store where the store is not offered (mainland China). */
    /** The name of the mobile network operator, "" when there is none. */
    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static boolean isSideloadAllowed(Context context) {
        return "CN".equalsIgnoreCase(getCountryCode(context));
    }
}
