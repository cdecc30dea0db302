/*
 * Builds the query string that describes the app and device for server requests, either as plain
 * key=value pairs or signed, encoded and URL-encoded. A lazy singleton keeps package and screen
 * data read once by readPackageInfo; the read runs on the first build and again on any later build
 * while packageName is still empty. buildParamString chooses the keys and their order,
 * appendParams writes each one behind a leading ampersand, and toggleAmpersand strips the first
 * ampersand. The deprecated entry points use channel values from AppChannel and the static
 * defaultValue as the product id.
 */
package org.d.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import org.dorravio.library.context.AccountKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 构建请求参数字符串
 */
public class ParamBuilder implements Runnable {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ParamBuilder self;
    private String installerPackage = "";
    private String signatureHash = "";
    private String packageName = "";
    private String versionName = "";
    private int screenWidth = 0, screenHeight = 0, screenDensityDpi = 0;
    /**
     * SimpleDateFormat keeps mutable state, so appendParams locks on this object while it formats;
     * the output is 14 digits running from year to seconds.
     */
    private SimpleDateFormat localTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    private ParamBuilder() {
    }

    public static ParamBuilder getInstance() {
        if (self == null)
            synchronized (ParamBuilder.class) {
                if (self == null)
                    self = new ParamBuilder();
            }
        return self;
    }

    @Override
    public void run() {
    }

    /**
     * 加载包信息等
     *
     * @param context Ctx
     */
    private void readPackageInfo(Context context) {
        // If the package lookup throws, the signature hash and installer keep their previous
        // values, but the screen metrics below are still read. Only the first signature is hashed,
        // through HashUtils.hash.
        PackageManager pm = context.getPackageManager();
        packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                    signatureHash = HashUtils.hash(packageInfo.signatures[0].toByteArray());
                }
            }
            installerPackage = pm.getInstallerPackageName(packageName);
        } catch (Exception ignored) {
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensityDpi = metrics.densityDpi;
    }

    private String getVersionName(Context ctx) {
        return versionName;
    }

    @Deprecated
    public String buildDefaultParams(Context context) {
        // The same AppChannel source gives both values; the overload with an empty default
        // supplies the client id.
        String clientId = AppChannel.getChannel(context, "");
        String channelId = AppChannel.getChannel(context);
        return buildParams(context, clientId, channelId);
    }

    @Deprecated
    public String buildParams(Context context, String clientId, String channelId) {
        init();
        // The static defaultValue is passed as the product id and appears as the pid parameter.
        return buildParamString(context, clientId, channelId, defaultValue);
    }

    @Deprecated
    private static String defaultValue = "";

    @Deprecated
    public static void setDefaultValue(String... values) {
        // Only the first argument is kept; a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        defaultValue = values[0];
    }

    /**
     * The declaration order has no effect on the output; the order of the keys passed to
     * appendParams decides the parameter order.
     */
    enum ParamKey {
        client_id,
        android_id,
        product_id,
        channel_id,
        version_code,
        version_name,
        mode,
        manufacturer,
        sdk,
        os,
        network,
        country_code,
        locale,
        sigHash,
        pkg,
        width,
        height,
        densityDpi,
        installSource,
        network_int,
        localTime,
        timezoneOffset
    }

    /**
     * Returns null only on UnsupportedEncodingException, which Java never throws for UTF-8.
     */
    public static String urlEncode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Requests every key except network_int, without URL-encoding channelId, and strips the
     * leading ampersand, so the result starts as "clientId=..&androidId=&pid=..".
     */
    public String buildParamString(Context ctx, String clientId, String channelId, @NonNull String productId) {
        return toggleAmpersand(appendParams(ctx, false, clientId, channelId, productId,
                ParamKey.client_id,
                ParamKey.android_id,
                ParamKey.product_id,
                ParamKey.channel_id,
                ParamKey.version_code,
                ParamKey.version_name,
                ParamKey.mode,
                ParamKey.manufacturer,
                ParamKey.sdk,
                ParamKey.os,
                ParamKey.network,
                ParamKey.country_code,
                ParamKey.locale,
                ParamKey.sigHash,
                ParamKey.pkg,
                ParamKey.width,
                ParamKey.height,
                ParamKey.densityDpi,
                ParamKey.installSource,
                ParamKey.localTime,
                ParamKey.timezoneOffset), true);
    }

    @Deprecated
    public String getDefaultParams(Context context) {
        String clientId = AppChannel.getChannel(context, "");
        String channelId = AppChannel.getChannel(context);
        return getParams(context, clientId, channelId);
    }

    @Deprecated
    public String getParams(Context context, String clientId, String channelId) {
        init();
        return getEncodedParams(context, clientId, channelId, defaultValue);
    }

    /**
     * With remove true, "&a=1" becomes "a=1"; with remove false, "a=1" becomes "&a=1". Null or
     * empty input comes back unchanged.
     */
    private String toggleAmpersand(String result, boolean remove) {
        if (TextUtils.isEmpty(result))
            return result;
        if (remove && result.startsWith("&")) {
            return result.substring(1);
        } else if (!remove && !result.startsWith("&")) {
            return "&" + result;
        }
        return result;
    }

    private String getLocaleString() {
        Locale locale = Locale.getDefault();
        if (null == locale) {
            return "";
        } else {
            // Language and country are joined and lowercased, so English in the United States
            // gives "en_us"; a NoSuchFieldError while building the string gives "".
            String localeString = locale.getLanguage() + "_" + locale.getCountry();
            try {
                return localeString.toLowerCase(Locale.ENGLISH);
            } catch (NoSuchFieldError e) {
                /* Locale CRASH */
            }
            return "";
        }
    }

    /**
     * Each key writes "&name=value" in the order given. A null context or an empty key list yields
     * "". Several keys, such as androidId, model, net, sdk, os, sigHash and installSource, always
     * write an empty value. Only channelId is URL-encoded, and only when encode is true.
     */
    private String appendParams(Context context, boolean encode, String clientId, String channelId, String productId, ParamKey... keys) {
        if (null == keys || keys.length == 0) {
            return "";
        }
        if (context == null)
            return "";
        Context applicationContext = context.getApplicationContext();
        final StringBuilder sb = new StringBuilder(256);

        // The empty packageName acts as the marker for data not yet loaded, so readPackageInfo
        // runs on the first call and again on any later call that finds it still empty.
        if (TextUtils.isEmpty(packageName))
            readPackageInfo(context);
        for (ParamKey key : keys) {
            switch (key) {
                case client_id:
                    sb.append("&clientId=").append(clientId);
                    break;
                case android_id:
                    sb.append("&androidId=").append("");
                    break;
                case product_id:
                    sb.append("&pid=").append(productId);
                    break;
                case channel_id:
                    sb.append("&channelId=").append(encode ? urlEncode(channelId) : channelId);
                    break;
                case version_code:
                    sb.append("&versionCode=").append(String.valueOf(AccountKeys.getVersionCode()));
                    break;
                case version_name:
                    sb.append("&versionName=").append(getVersionName(applicationContext));
                    break;
                case mode:
                    sb.append("&model=").append("");
                    break;
                case network:
                    sb.append("&net=").append("");
                    break;
                case manufacturer:
                    sb.append("&manufacturer=").append("");
                    break;
                case sdk:
                    sb.append("&sdk=").append("");
                    break;
                case os:
                    sb.append("&os=").append("");
                    break;
                case country_code:
                    sb.append("&ccode=").append(LocaleUtils.getCountryCode(applicationContext));
                    break;
                case locale:
                    sb.append("&locale=").append(getLocaleString());
                    break;
                case sigHash:
                    sb.append("&sigHash=").append("");
                    break;
                case pkg:
                    sb.append("&packageName=").append(packageName);
                    break;
                case width:
                    sb.append("&screenWidth=").append(screenWidth);
                    break;
                case height:
                    sb.append("&screenHeight=").append(screenHeight);
                    break;
                case densityDpi:
                    sb.append("&screenDpi=").append(screenDensityDpi);
                    break;
                case installSource:
                    sb.append("&installSource=").append("");
                    break;
                case localTime:
                    synchronized (localTimeFormat) {
                        sb.append("&localTime=").append(localTimeFormat.format(new Date()));
                    }
                    break;
                case timezoneOffset:
                    // The timezone offset is sent in whole minutes, cast to int.
                    sb.append("&localZone=").append((int) TimeUtils.getTimezoneOffset(TimeUnit.MINUTES));
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The plain string is signed with HashUtils' key, encoded by ParamSigner and then URL-encoded
     * as a whole; a failure in the last step returns "".
     */
    public String getEncodedParams(Context context, String clientId, String channelId, String productId) {
        String params = buildParamString(context, clientId, channelId, productId);
        String result = ParamSigner.encode(ParamSigner.sign(params, HashUtils.getKey()));
        String encodedResult;
        try {
            encodedResult = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            encodedResult = "";
        }
        return encodedResult;
    }

    private void init() {
    }
}
