package org.zenlatec.analytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.interlaken.common.net.NetworkUtils;
import org.zenlatec.analytics.core.AnalyticsCore;

/**
 * The device's connection as the strategy choice asks for it.
 */
public final class NetUtils {
    private NetUtils() {
    }

    public static boolean isConnected() {
        return NetworkUtils.isConnected(AnalyticsCore.getContext());
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
