/*
 * Supplies two service endpoint URLs from the "stark_config_url.prop" cloud config. Each has a
 * built-in fallback used when the configured value is empty. One lazily created instance is shared
 * across the process.
 */
package org.galvalor.stark.config;

import android.content.Context;
import android.text.TextUtils;

import org.d.core.legacy.LegacyCloudConfigCompat;

public class UrlConfig extends LegacyCloudConfigCompat {
    private static volatile UrlConfig instance;

    private UrlConfig(Context context) {
        super(context, "stark_config_url.prop");
    }

    public static UrlConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (UrlConfig.class) {
                if (instance == null) {
                    // The application context is stored; the first caller's context wins.
                    instance = new UrlConfig(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public String getAthenaUrl() {
        String url = getString("stark.athene.url", "");
        // TextUtils.isEmpty treats null and "" alike, so both an unset and a blank value give the
        // fallback.
        if (TextUtils.isEmpty(url)) {
            url = "https://config.example/api/athene/getAd";
        }
        return url;
    }

    public String getStrategyUrl() {
        String url = getString("stark.strategy.url", "");
        if (TextUtils.isEmpty(url)) {
            url = "https://config.example/api/policy/getAd";
        }
        return url;
    }
}
