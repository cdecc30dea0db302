package com.fennomex.camera.lite.store;

import android.content.Context;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.analytics.LogSink;

/**
 * Process-wide holder for the sticker module's log sink and JSON callback. Every static accessor
 * shares one Builder.
 */
public class StickerConfig {

    static Builder instance;

    /**
     * Creates the shared Builder on demand, so getConfig and getListener never dereference a null
     * instance. The fields inside it can still be null.
     */
    private static synchronized Builder getOrCreateBuilder() {
        if (instance == null) {
            instance = new Builder();
        }
        return instance;
    }

    public static LogSink getConfig() {
        return getOrCreateBuilder().config;
    }

    public static JsonCallback getListener() {
        return getOrCreateBuilder().listener;
    }

    /**
     * ContextProvider.init runs only when this call creates the Builder. If getConfig or
     * getListener created it first, init is never reached from here.
     */
    public static Builder getInstance(Context context) {
        if (instance == null) {
            synchronized (StickerConfig.class) {
                if (instance == null) {
                    instance = new Builder();

                    ContextProvider.init(context);
                }
            }
        }

        return instance;
    }

    public static class Builder {

        LogSink config;
        JsonCallback listener;

        public Builder() {

        }

        public Builder setConfig(LogSink config) {
            this.config = config;

            return this;
        }

        public Builder setListener(JsonCallback listener) {

            this.listener = listener;
            return this;
        }

        /**
         * Checks the shared instance, not necessarily this Builder, and throws unless it has both
         * a config and a listener.
         */
        public void build() throws Exception {

            validate();
        }
    }

    public static void validate() throws Exception {

        if (instance == null ||
                instance.config == null ||
                instance.listener == null) {
            throw new Exception("config must not be null");
        }
    }
}
