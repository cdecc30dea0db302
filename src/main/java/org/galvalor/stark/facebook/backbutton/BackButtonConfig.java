package org.galvalor.stark.facebook.backbutton;

import android.content.Context;

import org.galvalor.stark.facebook.helper.FacebookConfigHelper;

/**
 * The back-button hold settings, read from the Facebook adapters' cloud settings.
 */
final class BackButtonConfig {
    private final FacebookConfigHelper config;

    private BackButtonConfig(Context context) {
        config = FacebookConfigHelper.getInstance(context);
    }

    static BackButtonConfig getInstance(Context context) {
        return new BackButtonConfig(context);
    }

    boolean isBackInterceptEnabled() {
        return config.isBackInterceptEnabled();
    }

    long getBackBlockMillis() {
        return config.getBackBlockMillis();
    }
}
