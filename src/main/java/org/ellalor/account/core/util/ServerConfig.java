package org.ellalor.account.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Where the account server is. The address is a setting: the "base_url" value of the
 * "ellalor_account_server" preferences, else the system property "ellalor.account.server".
 * It ends with a slash, since the request paths are appended to it.
 */
public class ServerConfig {
    public static final String PREFS = "ellalor_account_server";
    public static final String KEY_BASE_URL = "base_url";
    public static final String PROPERTY = "ellalor.account.server";

    private static ServerConfig instance;
    private final Context context;

    private ServerConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ServerConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ServerConfig(context);
        }
        return instance;
    }

    public String getBaseUrl() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String url = prefs.getString(KEY_BASE_URL, null);
        if (TextUtils.isEmpty(url)) {
            url = System.getProperty(PROPERTY, "");
        }
        if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    public void setBaseUrl(String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_BASE_URL, url).apply();
    }
}
