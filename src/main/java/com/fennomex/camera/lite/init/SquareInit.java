/*
 * Registers a log forwarder as watcher and SquareFilter as the availability gate on the shared
 * WatcherHolder, so the gate's answer follows SquareConfig's enabled flag.
 */
package com.fennomex.camera.lite.init;

import app.share.UgcGate;
import app.share.WatcherHolder;

import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.analytics.LogSink;

public final class SquareInit {
    public static final SquareInit instance = new SquareInit();

    private SquareInit() {
    }

    public static final void initSquare() {
        WatcherHolder.Companion.setWatcher((LogSink)(new LogForwarder()));
        WatcherHolder.Companion.setCallback((UgcGate)(new SquareFilter()));
    }
}
