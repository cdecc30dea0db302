/*
 * Builds a browser-style user agent from the Android release, default locale, device model and
 * build ID. Non-printable characters are stripped, and the result is cached for the life of the
 * process.
 */
package org.app.net;

import android.os.Build;

import java.util.Locale;

public class UserAgent {

    private static String userAgent;
    /**
     * The method is synchronized so the string is built only once. Later calls return the cached
     * value, so a locale change after the first call is not reflected.
     */
    public static synchronized String getUserAgent() {
        if (null != userAgent) {
            return userAgent;
        }

        StringBuilder userAgentBuilder = new StringBuilder();
        userAgentBuilder.append("Mozilla/5.0 (Linux; Android ");

        String release = Build.VERSION.RELEASE;
        // An empty release is replaced with "1.0" so the Android token is never blank.
        if (release.length() > 0) {
            userAgentBuilder.append(release);
        } else {
            userAgentBuilder.append("1.0");
        }

        userAgentBuilder.append("; ");
        userAgentBuilder.append(Locale.getDefault().toString());
        userAgentBuilder.append("; ");

        String model = Build.MODEL;
        if (model.length() > 0) {
            userAgentBuilder.append(model);
        }

        userAgentBuilder.append(" Build/").append(Build.ID).append(")");
        userAgentBuilder.append(" ");
        userAgentBuilder.append("AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");
        userAgent = filterPrintable(userAgentBuilder.toString());
        return userAgent;
    }

    /**
     * Keeps only printable ASCII, from space (0x20) through tilde (0x7E). For example, an "é" in a
     * model name is removed, and tabs or newlines are dropped.
     */
    private static  String filterPrintable(String userAgentString){
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < userAgentString.length(); i++){
            char myChar = userAgentString.charAt(i);
            if(myChar >= ' '&&
               myChar <= '~'){
                builder.append(myChar);
            }
        }
        return builder.toString();
    }
}
