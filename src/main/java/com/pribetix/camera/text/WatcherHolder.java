/*
 * Keeps one process-wide LogSink in a static field that is set and read through INSTANCE. It also
 * reports a fixed enabled flag that is always false and is not consulted when the watcher is
 * stored or returned.
 */
package com.pribetix.camera.text;

import com.fennomex.camera.lite.analytics.LogSink;

public final class WatcherHolder {
    private static final boolean ENABLED = false;
    private static LogSink watcher;
    public static final WatcherHolder INSTANCE;

    static {
        INSTANCE = new WatcherHolder();
    }

    public final LogSink getWatcher() {
        return watcher;
    }

    public final void setWatcher(LogSink watcher) {
        WatcherHolder.watcher = watcher;
    }

    public final boolean isEnabled() {
        return ENABLED;
    }

    private WatcherHolder() {
    }
}
