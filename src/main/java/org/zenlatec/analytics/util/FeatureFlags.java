package org.zenlatec.analytics.util;

import android.content.Context;

import org.dorravio.library.RemoteConfig;

/**
 * Which extras the status report carries (remote config switches, off unless set to 1).
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isProductInfoEnabled(Context context) {
        return RemoteConfig.getInt("alex_product_info", 0) == 1;
    }

    public static boolean isExtraParamsEnabled(Context context) {
        return RemoteConfig.getInt("alex_extra_params", 0) == 1;
    }

    public static boolean isGmsVersionEnabled(Context context) {
        return RemoteConfig.getInt("alex_gms_version", 0) == 1;
    }
}
