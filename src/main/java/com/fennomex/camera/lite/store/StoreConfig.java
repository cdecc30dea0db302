/*
 * Holds one shared Builder carrying the LogSink and StoreActionListener for the store code.
 * getConfig and getListener create an empty Builder on demand and return its fields, which may be
 * null. getInstance returns that shared Builder and passes the context to ContextProvider.init on
 * every call.
 */
package com.fennomex.camera.lite.store;

import android.content.Context;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.analytics.LogSink;

public class StoreConfig {

    static Builder instance;

    private static synchronized Builder getOrCreateBuilder() {
        if (instance == null) {
            instance = new Builder();
        }
        return instance;
    }

    public static LogSink getConfig() {
        return getOrCreateBuilder().config;
    }

    public static StoreActionListener getListener() {
        return getOrCreateBuilder().listener;
    }

    public static Builder getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreConfig.class) {
                if (instance == null) {
                    instance = new Builder();
                }
            }
        }
        ContextProvider.init(context);
        return instance;
    }

    public static class Builder {

        LogSink config;
        StoreActionListener listener;

        public Builder() {

        }

        public Builder setConfig(LogSink config) {
            this.config = config;

            return this;
        }

        public Builder setListener(StoreActionListener listener) {

            this.listener = listener;
            return this;
        }

        /**
         * Only validates the shared instance and does not install this Builder, so values reach
         * getConfig and getListener only when they are set on the Builder returned by getInstance.
         */
        public void build() throws Exception {

            validate();
        }
    }

    /**
     * Throws when the shared Builder is missing or lacks either field.
     */
    public static void validate() throws Exception {

        if (instance == null ||
                instance.config == null ||
                instance.listener == null) {
            throw new Exception("config must not be null");
        }
    }
}
