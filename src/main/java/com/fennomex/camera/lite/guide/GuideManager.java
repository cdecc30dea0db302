package com.fennomex.camera.lite.guide;

import android.content.Context;
import android.os.Bundle;

import com.fennomex.camera.lite.analytics.LogSink;

/**
 * Holds the promotion guide's set-up (GuideConfig) and opens a promotion's page, shares it and
 * reports its events.
 */
public final class GuideManager {
    public static final GuideManager INSTANCE = new GuideManager();

    private GuideConfig config;
    private final ShareHelper shareHelper = new ShareHelper();

    private GuideManager() {
    }

    synchronized void init(GuideConfig guideConfig) {
        this.config = guideConfig;
    }

    public ShareHelper getShareHelper() {
        return shareHelper;
    }

    /** Opens the page through the app's browser, when one is set. */
    public boolean openPage(Context context, String url, String title) {
        GuideConfig c = config;
        if (c == null || c.getBrowserLauncher() == null) {
            return false;
        }
        c.getBrowserLauncher().open(context, url, title);
        return true;
    }

    public void logEvent(String event, Bundle params) {
        GuideConfig c = config;
        LogSink watcher = c == null ? null : c.getWatcher();
        if (watcher != null) {
            watcher.logEventWithParams(event, params);
        }
    }
}
