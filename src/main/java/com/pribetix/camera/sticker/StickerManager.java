/*
 * Process-wide holder for the sticker module's setup. init stores the given Context in a static
 * field and creates one Builder, and the getters later read the callback and log sink from that
 * Builder. init must run before getCallback, getWatcher or any StickerStoreRepository load,
 * because those read the static Builder or Context and throw when it is null. Creation of the
 * Builder is synchronized on the single INSTANCE.
 */
package com.pribetix.camera.sticker;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fennomex.camera.lite.analytics.LogSink;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class StickerManager {

    /**
     * A compile-time false that StickerStoreRepository copies into its own DEBUG, so download
     * logging stays off.
     */
    public static final boolean DEBUG = false;

    public static Context context;

    private static StickerManager.Builder builder;

    public static final StickerManager INSTANCE = new StickerManager();

    private StickerManager() {
    }

    /**
     * Only the first call creates the Builder and keeps its Context; later calls return that same
     * Builder and ignore their Context argument.
     */
    public final StickerManager.Builder init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        synchronized (this) {
            if (builder == null) {
                builder = new StickerManager.Builder();
                StickerManager.context = context;
            }
            if (builder == null) {
                Intrinsics.throwNpe();
            }
            return builder;
        }
    }

    /**
     * Throws if init has not run or if no callback was set on the Builder.
     */
    public final ShareCallback getCallback() {
        StickerManager.Builder current = builder;
        if (current == null) {
            Intrinsics.throwNpe();
        }

        ShareCallback callback = current.getCallback();
        if (callback == null) {
            Intrinsics.throwNpe();
        }

        return callback;
    }

    public final StickerManager.Builder getBuilder() {
        return builder;
    }

    /**
     * Fails with a message for callers that need init to have happened, where getBuilder would
     * simply return null.
     */
    public final void checkBuilder() {
        if (builder == null) {
            throw new RuntimeException("Builder can not be null!");
        }
    }

    public final LogSink getWatcher() {
        StickerManager.Builder current = builder;
        if (current == null) {
            Intrinsics.throwNpe();
        }

        LogSink watcher = current.getWatcher();
        if (watcher == null) {
            Intrinsics.throwNpe();
        }

        return watcher;
    }

    /**
     * Setters reject null and return this for chaining, for example
     * init(ctx).setCallback(cb).setWatcher(w).
     */
    public static final class Builder {
        private StickerConfig configuration;
        private LogSink watcher;
        private ShareCallback callback;

        public final LogSink getWatcher() {
            return this.watcher;
        }

        public final ShareCallback getCallback() {
            return this.callback;
        }

        public final StickerManager.Builder setCallback(ShareCallback callback) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            this.callback = callback;
            return this;
        }

        public final StickerManager.Builder setConfiguration(StickerConfig configuration) {
            Intrinsics.checkParameterIsNotNull(configuration, "configuration");
            this.configuration = configuration;
            return this;
        }

        public final StickerManager.Builder setWatcher(LogSink watcher) {
            Intrinsics.checkParameterIsNotNull(watcher, "watcher");
            this.watcher = watcher;
            return this;
        }

        public final void checkBuilder() {
            StickerManager.INSTANCE.checkBuilder();
        }
    }
}
