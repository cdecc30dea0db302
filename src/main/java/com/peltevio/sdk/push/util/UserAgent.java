/*
 * Builds a browser-style User-Agent string from the Android release, display locale, device model
 * and build id, then drops anything outside printable ASCII and caches the result after the first
 * call.
 */
package com.peltevio.sdk.push.util;

import android.os.Build;

import com.peltevio.sdk.push.network.LocaleUtils;

public class UserAgent {

    private static String userAgent;

    public synchronized static String getUserAgent() {
        if (userAgent != null) {
            return userAgent;
        }

        StringBuilder sb = new StringBuilder();

        sb.append("Mozilla/5.0 ").append("(Linux; Android ");

        String buildValue = Build.VERSION.RELEASE;
        // An empty release is written as "1.0", while an empty model is simply left out, giving ";
        // Build/<id>".
        if (buildValue.length() > 0) {
            sb.append(buildValue);
        } else {
            sb.append("1.0");
        }

        sb.append("; ");

        sb.append(LocaleUtils.getDisplayLocale().toString());

        sb.append("; ");
        buildValue = Build.MODEL;
        if (buildValue.length() > 0) {
            sb.append(buildValue);
        }

        sb.append(" Build/").append(Build.ID);
        sb.append(") AppleWebKit/537.36 (KHTML, like Gecko)");
        sb.append(" Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");

        // Cached for the life of the process, so a later locale change does not appear. Characters
        // outside space to tilde are dropped, so a model name containing "é" loses that letter.
        userAgent = stripNonPrintable(sb.toString());
        return userAgent;
    }

    /**
     * 去除8位非法字符
     * 
     * @param input UA
     */
    private static String stripNonPrintable(String input)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char temp = input.charAt(i);
            if (temp >= ' ' && temp <= '~') {
                builder.append(temp);
            }
        }
        return builder.toString();
    }
}
