package com.fennomex.camera.lite.guide;

import android.content.Context;

import com.fennomex.camera.lite.analytics.LogSink;

/**
 * Set-up of the promotion guide list: the app's context, how a promotion's web page is opened and
 * where its events go. build() hands it to GuideManager.
 */
public final class GuideConfig {

    /** Opens a promotion's page. */
    public interface BrowserLauncher {
        void open(Context context, String url, String title);
    }

    private Context context;
    private BrowserLauncher browserLauncher;
    private LogSink watcher;

    public GuideConfig setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public GuideConfig setBrowserLauncher(BrowserLauncher launcher) {
        this.browserLauncher = launcher;
        return this;
    }

    public GuideConfig setWatcher(LogSink watcher) {
        this.watcher = watcher;
        return this;
    }

    public void build() {
        GuideManager.INSTANCE.init(this);
    }

    public Context getContext() {
        return context;
    }

    public BrowserLauncher getBrowserLauncher() {
        return browserLauncher;
    }

    public LogSink getWatcher() {
        return watcher;
    }
}
