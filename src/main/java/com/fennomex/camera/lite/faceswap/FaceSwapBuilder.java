/*
 * Fluent setup for face swap. The setters store a context, an engine bridge and a log sink, and
 * each rejects null. start passes all three to FaceSwapManager.init. The setters can be called in
 * any order but must come before start.
 */
package com.fennomex.camera.lite.faceswap;

import android.content.Context;

import com.fennomex.camera.lite.analytics.LogSink;

import kotlin.jvm.internal.Intrinsics;

public final class FaceSwapBuilder {
    private Context context;
    private FaceSwapBridge callback;
    private LogSink watcher;
    public FaceSwapBuilder() {
    }

    public final FaceSwapBuilder setContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "cxt");
        this.context = context;
        return this;
    }

    public final FaceSwapBuilder setCallback(FaceSwapBridge faceSwapBridge) {
        Intrinsics.checkParameterIsNotNull(faceSwapBridge, "callback");
        this.callback = faceSwapBridge;
        return this;
    }

    public final FaceSwapBuilder setWatcher(LogSink logSink) {
        Intrinsics.checkParameterIsNotNull(logSink, "watcher");
        this.watcher = logSink;
        return this;
    }

    /**
     * A setter that was never called leaves its value null, and init stores it as is. Without
     * setCallback, getEngine then returns null, and detection and saving both return null.
     */
    public final void start() {
        FaceSwapManager.INSTANCE.init(this.context, this.callback, this.watcher);
    }
}
