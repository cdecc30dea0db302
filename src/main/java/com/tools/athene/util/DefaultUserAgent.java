package com.tools.athene.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * The user agent used when the WebView's can't be read: the system's http.agent, or one built
 * from the Android version and device model.
 */
public final class DefaultUserAgent {

    private DefaultUserAgent() {
    }

    public static String getDefault() {
        String agent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(agent)) {
            return agent;
        }
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
