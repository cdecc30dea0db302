/*
 * Builds the app and device description sent with requests: the app id from the current
 * PushConfig, the app version, client type 1, SDK version 228, the display locale, manufacturer,
 * model and API level. Each pair is URL-encoded in UTF-8 as key=value, and the result is reduced
 * to printable ASCII.
 */
package com.peltevio.sdk.push.util;

import android.os.Build;

import com.peltevio.sdk.push.PushSdk;
import com.peltevio.sdk.push.network.LocaleUtils;

import org.dorravio.library.context.AccountKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 构造请求参数
 * 
 */
public class RequestParams {

    public static String buildParams() {

        Map<String, String> params = new HashMap<String, String>();

        params.put("app_id", PushSdk.getConfig().getAppId());
        params.put("app_version", AccountKeys.getAppVersion());
        params.put("client_type", String.valueOf(1));
        // No lang pair is sent when there is no display locale.
        if (LocaleUtils.getDisplayLocale() != null) {
            String lang = LocaleUtils.getDisplayLocale().toString();
            params.put("lang", lang);
        }
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        params.put("sdk_version", String.valueOf(228));

        // HashMap order is unspecified, so pairs can come in any order, and every pair, the last
        // included, ends with ';', as in "model=Pixel+7;client_type=1;".
        String params2str = encodeParams(params, "UTF-8");
        if (params2str != null) {
            params2str = stripNonPrintable(params2str);
        }

        return params2str;
    }

    /**
     * 去除8位非法字符
     */
    private static String stripNonPrintable(String input)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char temp = input.charAt(i);
            // Keeps only characters from space to tilde; URL-encoded text already falls in that
            // range.
            if (temp >= ' ' && temp <= '~') {
                builder.append(temp);
            }
        }
        return builder.toString();
    }

    private static String encodeParams(Map<String, String> paramsMap, String enc) {
        final StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                // A null value, such as an app id the config does not provide, drops the whole
                // pair, key included.
                if (entry.getValue() == null) {
                    continue;
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), enc));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), enc));
                encodedParams.append(';');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + enc, uee);
        }
    }
}
