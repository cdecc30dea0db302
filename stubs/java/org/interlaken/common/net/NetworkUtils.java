// Stand-in for the company's common library org.interlaken.common (net.NetworkUtils): network state
// read from the platform's ConnectivityManager.
package org.interlaken.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;

public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 when offline. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null ? -1 : info.getType();
    }

    /**
     * The type of the network the local address belongs to: a cellular interface (rmnet, ccmni,
     * pdp) gives TYPE_MOBILE, a wlan interface TYPE_WIFI, any other the active network's type.
     */
    public static int getNetworkType(Context context, InetAddress address) {
        try {
            NetworkInterface nif = address == null ? null : NetworkInterface.getByInetAddress(address);
            String name = nif == null ? null : nif.getName();
            if (name != null) {
                if (name.startsWith("rmnet") || name.startsWith("ccmni") || name.startsWith("pdp")) {
                    return ConnectivityManager.TYPE_MOBILE;
                }
                if (name.startsWith("wlan")) {
                    return ConnectivityManager.TYPE_WIFI;
                }
            }
        } catch (Exception ignored) {
        }
        return getNetworkType(context);
    }
}
