/*
 * Static helpers for ad handling: checking installed packages and connectivity, reading app
 * metadata, opening apps, URLs and Play Store pages with a referrer, and turning a JSON array into
 * Ad objects. openMarket is the main chain. It builds a referrer from the Ad and the host package
 * through buildReferrerLink, then picks a store app or the web page, and falls back to the browser
 * when starting the store fails.
 */
package com.nortetro.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nortetro.entity.Ad;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

public class Util {
    private static String buildReferrerLink(Context context, Ad ad) {
        try {
            String source = String.format("cp_%s", context.getPackageName());
            // Example: id com.example.game, medium inter, empty campaign and host package com.host
            // give
            // com.example.game&referrer=utm_source%3Dcp_com.host%26utm_medium%3Dinter%26utm_campaign%3D;
            // encoding the whole UTM string keeps its & and = from splitting the outer query.
            return String.format("%s&referrer=%s", ad.getId(), URLEncoder.encode(String.format("utm_source=%s&utm_medium=%s&utm_campaign=%s",
                    source, ad.getUtmMedium(), ad.getCampaignId()), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting or encoding throws, so callers then get an empty referrer.
        return "";
    }

    /**
     * Returns true at the first package the manager cannot find, and false for an empty list or
     * when all packages are installed.
     */
    public static boolean containNotInstalledApp(PackageManager packageManager, List<String> packages) {
        for (String packageName : packages) {
            try {
                packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return true;
            }
        }
        return false;
    }

    private static String getAppVersionName(Context context) {
        // Stays empty when the app's own package lookup fails, and isTestVersion treats that as a
        // test build.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label is a literal string, so it is read from
        // nonLocalizedLabel instead of resources.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    public static boolean isAppInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isConnected(Context context) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // API 23 and above check the capabilities of the active network, and older versions
            // check the NetworkInfo type. Only Wi-Fi, cellular or VPN count as connected, so
            // Ethernet alone gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        result = true;
                    }
                }
            } else {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    switch (activeNetwork.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_VPN:
                            result = true;
                            break;
                    }
                }
            }
        }
        return result;
    }

    public static boolean isTestVersion(Context context) {
        String appVersionName = getAppVersionName(context);
        // Example: 2.1-Develop lowercases to text containing develop and returns true; 2.1.0
        // returns false.
        return TextUtils.isEmpty(appVersionName) || (appVersionName.toLowerCase().contains("develop") || appVersionName.toLowerCase().contains("test"));
    }

    public static void openApp(Context context, String applicationId) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(applicationId);
            // getLaunchIntentForPackage returns null for a package with no launcher entry; any
            // exception from starting it is only printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openMarket(Context context, Ad ad) {
        if (ad == null || ad.getId() == null || TextUtils.isEmpty(ad.getId())) {
            return;
        }

        String storeLink;
        String trackingLink = buildReferrerLink(context, ad);
        Log.i("Util", "openMarket: trackingLink = " + trackingLink);

        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, such as the
        // application context.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Prefers the Play Store app, then the com.google.market package, and points the intent at
        // its URL handler activity; with neither installed, the https store page goes to whatever
        // app handles it.
        if (isAppInstalled(context.getPackageManager(), "com.android.vending")) {
            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            storeLink = String.format("market://details?id=%s", trackingLink);
        } else if (isAppInstalled(context.getPackageManager(), "com.google.market")) {
            intent.setClassName("com.google.market", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            storeLink = String.format("market://details?id=%s", trackingLink);
        } else {
            storeLink = String.format("https://play.google.com/store/apps/details?id=%s", trackingLink);
        }

        intent.setData(Uri.parse(storeLink));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If the chosen store activity cannot start, the same link is opened as an https page.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + trackingLink));
            context.startActivity(browserIntent);
        }
    }

    public static void openUrl(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Shows the cp_all_error_occurred string when the URI cannot be opened.
            Toast.makeText(context, ResourceUtils.getStringRes(context, "cp_all_error_occurred"), Toast.LENGTH_SHORT).show();
        }
    }

    public static List<Ad> parseJson(String s) {
        try {
            Type listType = new TypeToken<List<Ad>>() {
            }.getType();
            // Malformed JSON, or a shape other than a list of Ad objects, is caught and yields an
            // immutable empty list.
            return new Gson().fromJson(s, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }
}
