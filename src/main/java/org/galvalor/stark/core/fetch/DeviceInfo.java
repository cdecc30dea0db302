/*
 * Static helpers that collect device, app and SDK configuration values as strings for requests.
 * buildRequestJson gathers most of the private getters into one JSON object. It builds that object
 * on the first call with a non-null context and reuses it from cachedInfoJson afterwards. Getters
 * backed by StarkAdManager.getConfigInfo() fall back to "" or false when that returns null.
 */
package org.galvalor.stark.core.fetch;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.base.common.device.AdvertisingIdInfo;
import org.d.device.LocaleUtils;
import org.d.device.PackageUtils;
import org.d.device.TimeUtils;
import org.bridevo.sharedpref.SharedPrefHelper;
import org.interlaken.common.net.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galvalor.stark.openapi.StarkParameter;

public class DeviceInfo {
    /**
     * Once non-empty, this is returned by every later buildRequestJson call, and only that method
     * assigns it, so values that change afterwards are not picked up.
     */
    private static String cachedInfoJson;

    /**
     * The synchronized method and the inner block lock the same class monitor, so the JSON is
     * built at most once. A null context returns "" without caching, so a later call that has a
     * context can still build it. putOpt skips null values, so a null result from a getter leaves
     * that key out. A JSONException stops the filling, and the fields added so far are still
     * cached.
     */
    public static synchronized String buildRequestJson(Context context) {
        String requestJson = "";
        synchronized (DeviceInfo.class) {
            if (!TextUtils.isEmpty(cachedInfoJson)) {
                requestJson = cachedInfoJson;
            } else if (context == null) {
                requestJson = "";
            } else {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.putOpt("aaid", getAaid());
                    jsonObj.putOpt("clientId", SharedPrefHelper.getClientId(context));
                    // Sent as the string "1" or "0" rather than as a boolean.
                    jsonObj.putOpt("isLimitadTracking", AdvertisingIdInfo.limitAdTracking ? "1" : "0");
                    jsonObj.putOpt("productTag", getSharedTag(context));
                    jsonObj.putOpt("osType", "1");
                    jsonObj.putOpt("channelId", getAppId());
                    jsonObj.putOpt("versionCode", getVersionCode(context));
                    jsonObj.putOpt("versionName", getAppVersionName());
                    jsonObj.putOpt("sdk", Build.VERSION.SDK_INT);
                    jsonObj.putOpt("adsdkversion", getSdkVersion(context));
                    jsonObj.putOpt("packageName", getPackageName(context));
                    jsonObj.putOpt("installSource", getInstallerPackageName(context));
                    jsonObj.putOpt("model", getModel());
                    jsonObj.putOpt("manufacturer", getManufacturer());
                    jsonObj.putOpt("screenWidth", getScreenWidth(context));
                    jsonObj.putOpt("screenHeight", getScreenHeight(context));
                    jsonObj.putOpt("screenDpi", getScreenDpi(context));
                    jsonObj.putOpt("os", getOsVersion());
                    jsonObj.putOpt("carrier", getCarrier(context));
                    jsonObj.putOpt("ccode", getCountryCode(context));
                    jsonObj.putOpt("locale", getLocale());
                    jsonObj.putOpt("installTime", getInstallTime(context));
                    jsonObj.putOpt("updateTime", getUpdateTime(context));
                } catch (JSONException e) {
                }
                cachedInfoJson = jsonObj.toString();
                requestJson = cachedInfoJson;
            }
        }
        return requestJson;
    }

    /**
     * Returns an empty string when no configuration is set; otherwise the configuration resolves
     * the host for the given context.
     */
    public static String getCdnHost(Context context) {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        if (sdkConfig == null) {
            return "";
        }
        return sdkConfig.getCdnHost(context);
    }

    public static String getApiHost(Context context) {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        if (sdkConfig == null) {
            return "";
        }
        return sdkConfig.getApiHost(context);
    }

    public static String getAppName() {
        return "StarkSDK";
    }

    public static String getAppVersionName() {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        return sdkConfig == null ? "" : sdkConfig.getAppVersionName();
    }

    public static String getCurrentTime() {
        // Locale.US keeps the digits ASCII whatever the device locale is, and the time uses the
        // default time zone, giving 14 digits.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(System.currentTimeMillis()));
    }

    public static String getTimeZoneOffset() {
        // Takes the offset in minutes and turns it into a decimal string.
        return (TimeUtils.getTimezoneOffset(TimeUnit.MINUTES) + "");
    }

    /**
     * Returns false both when no configuration exists and when the configuration says so.
     */
    public static boolean isDebugMode() {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        if (sdkConfig != null && sdkConfig.isDebugMode()) {
            return true;
        }
        return false;
    }

    public static boolean isTestMode() {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        if (sdkConfig != null && sdkConfig.isTestMode()) {
            return true;
        }
        return false;
    }

    public static String getRegion() {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        if (sdkConfig == null) {
            return "";
        }
        return sdkConfig.getRegion();
    }

    public static String getContentType() {
        return "application/json";
    }

    public static String getDeviceId() {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        if (sdkConfig == null) {
            return "";
        }
        return sdkConfig.getDeviceId();
    }

    public static String getChannel() {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        if (sdkConfig == null) {
            return "";
        }
        return sdkConfig.getChannel();
    }

    /**
     * Read from a static field of AdvertisingIdInfo, and when it is null putOpt leaves aaid out of
     * the JSON.
     */
    private static String getAaid() {
        return AdvertisingIdInfo.aaid;
    }

    private static String getAppId() {
        StarkParameter sdkConfig = StarkAdManager.getConfigInfo();
        if (sdkConfig == null) {
            return "";
        }
        return sdkConfig.getAppId();
    }

    private static String getModel() {
        return Build.MODEL;
    }

    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String getLocale() {
        return Locale.getDefault().toString();
    }

    private static String getVersionCode(@NonNull Context context) {
        return (PackageUtils.getVersionCode(context) + "");
    }

    /**
     * Values come from the given context's display metrics, as decimal strings, as with the width
     * and height below.
     */
    private static String getScreenDpi(@NonNull Context context) {
        return (context.getResources().getDisplayMetrics().densityDpi + "");
    }

    /**
     * Produces a random UUID in its standard text form, which fetchAds uses as the load id when no
     * tracking id is given.
     */
    public static String generateUuid() {
        return (UUID.randomUUID() + "");
    }

    private static String getCountryCode(@NonNull Context context) {
        return LocaleUtils.getCountryCode(context);
    }

    /**
     * Gives the first install time of the app's own package, and the next method its last update
     * time, as returned by PackageUtils and turned into strings.
     */
    private static String getInstallTime(@NonNull Context context) {
        return (PackageUtils.getPackageFirstInstallTime(context, context.getPackageName()) + "");
    }

    private static String getUpdateTime(@NonNull Context context) {
        return (PackageUtils.getPackageLastUpdateTime(context, context.getPackageName()) + "");
    }

    /**
     * Maps the NetworkUtils codes 2, 3 and 4 to "1", "2" and "3", passes 9 through as "9", and
     * turns every other code into "0".
     */
    public static String getNetworkType(@NonNull Context context) {
        switch (NetworkUtils.getNetworkType(context)) {
            case (byte) 2:
                return "1";
            case (byte) 3:
                return "2";
            case (byte) 4:
                return "3";
            case (byte) 9:
                return "9";
            default:
                return "0";
        }
    }

    /**
     * Any exception from StarkAdManager.getCacheLimit() yields "" instead.
     */
    public static String getSdkVersion(@NonNull Context context) {
        String sdkVersion = "";
        try {
            return StarkAdManager.getCacheLimit() + "";
        } catch (Exception e) {
            return sdkVersion;
        }
    }

    private static String getPackageName(@NonNull Context context) {
        return context.getPackageName();
    }

    /**
     * Any exception is turned into "", while a null result is returned as it is.
     */
    private static String getInstallerPackageName(@NonNull Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(getPackageName(context));
        } catch (Exception e) {
            return "";
        }
    }

    private static String getSharedTag(Context context) {
        return StarkAdManager.getSharedTag(context);
    }

    private static String getScreenWidth(@NonNull Context context) {
        return (context.getResources().getDisplayMetrics().widthPixels + "");
    }

    private static String getScreenHeight(@NonNull Context context) {
        return (context.getResources().getDisplayMetrics().heightPixels + "");
    }

    private static String getCarrier(@NonNull Context context) {
        return LocaleUtils.getCarrier(context);
    }
}
