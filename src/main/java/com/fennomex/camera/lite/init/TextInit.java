/*
 * Sets a new log forwarder as the text module's watcher on its shared WatcherHolder; no context is
 * needed.
 */
package com.fennomex.camera.lite.init;

import com.pribetix.camera.text.WatcherHolder;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.analytics.LogSink;

public final class TextInit {
    public static final TextInit instance = new TextInit();

    private TextInit() {
    }

    public static final void initText() {
        WatcherHolder.INSTANCE.setWatcher((LogSink)(new LogForwarder()));
    }
}
