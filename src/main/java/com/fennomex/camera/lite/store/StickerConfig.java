/*
 * Holds one shared Builder carrying the LogSink and JsonCallback used by the sticker code;
 * StickerStatistics reads the sink through getConfig. getConfig and getListener create an empty
 * Builder on demand, so they return null until a Builder with values is set or built. getInstance
 * also runs ContextProvider.init, once per process.
 */
package com.fennomex.camera.lite.store;

import android.content.Context;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.analytics.LogSink;

public class StickerConfig {

    static Builder instance;

    /**
     * Volatile so that a true written by another thread is seen by the unlocked first check in
     * getInstance, letting later calls skip the lock.
     */
    private static volatile boolean contextInitialised;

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
     * ContextProvider.init runs on the first call to this method, even if getConfig or
     * getListener already created the Builder.
     */
    public static Builder getInstance(Context context) {
        // Both conditions are checked again inside the lock, because another thread may have
        // created the Builder or run the init between the first check and taking the lock.
        if (instance == null || !contextInitialised) {
            synchronized (StickerConfig.class) {
                if (instance == null) {
                    instance = new Builder();
                }
                if (!contextInitialised) {
                    ContextProvider.init(context);
                    contextInitialised = true;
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
         * Installs this Builder as the shared instance, then throws unless it has both a config
         * and a listener.
         */
        public void build() throws Exception {
            synchronized (StickerConfig.class) {
                instance = this;
            }
            validate();
        }
    }

    /**
     * Throws when no Builder exists or when either field is null; a Builder holding only a config
     * still fails.
     */
    public static void validate() throws Exception {

        if (instance == null ||
                instance.config == null ||
                instance.listener == null) {
            throw new Exception("config must not be null");
        }
    }
}
