/*
 * Fills a JSON object with client identity fields: the client id from shared preferences, the
 * channel id from CloudApi, fixed product and build constants, the device model, the locale and
 * the raw time zone offset. A null client id, channel or locale is written as an empty string.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.MainApplication;

import java.util.Locale;
import java.util.TimeZone;

import org.bridevo.sharedpref.SharedPrefHelper;
import org.d.core.CloudApi;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfoUtil {

    public static void fillClientInfo(JSONObject json) throws JSONException {
        Context context = MainApplication.getAppContext();
        context.getPackageName();
        json.put("clientId", SharedPrefHelper.getClientId(context) != null ? SharedPrefHelper.getClientId(context) : "");
        json.put("pid", 21720);
        json.put("channelId", CloudApi.getChannelId() != null ? CloudApi.getChannelId() : "");
        json.put("versionCode", 125);
        json.put("versionName", "1.6.8.1004");
        json.put("model", Build.MODEL);
        json.put("locale", getLocaleString() != null ? getLocaleString() : "");
        json.put("packageName", "com.xprodev.cutcam");
        // getRawOffset is in milliseconds from UTC and ignores daylight saving, for example
        // 3600000 for UTC+1.
        json.put("localZone", TimeZone.getDefault().getRawOffset());

    }

    @NonNull
    public static String getLocaleString() {
        Locale locale = LocaleUtils.getLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            language = language + "_" + country;
        }

        return language;
    }

}
