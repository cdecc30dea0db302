/*
 * Holds one process-wide Builder that stores the ad condition, the LogSink and the JSON callback.
 * init creates it and passes the context to ContextProvider, callers fill it through the chained
 * setters, and build checks that all three values are set. The static getters create an empty
 * Builder if init never ran, so they return null fields rather than failing.
 */
package com.fennomex.camera.lite.ad;

import android.content.Context;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.analytics.LogSink;

public class AdConfigManager {

    /**
     * Shared by init, ensureBuilder and validate; init's locked block and the synchronized
     * ensureBuilder lock the same class monitor.
     */
    static Builder builder;

    public static Builder init(Context c) {
        if (builder == null) {
            synchronized (AdConfigManager.class) {
                if (builder == null) {
                    builder = new Builder();
                }
            }
        }
        // Runs on every call, not only the first, so each init passes its context on to
        // ContextProvider.
        ContextProvider.init(c);
        return builder;
    }

    public static JsonCallback getJsonCallback() {
        return ensureBuilder().jsonCallback;
    }

    public static AdCondition getCondition() {
        return ensureBuilder().condition;
    }

    public static class Builder {
        AdCondition condition;
        LogSink baseConfig;
        JsonCallback jsonCallback;

        public Builder() {

        }

        public Builder setJsonCallback(JsonCallback jsonCallback) {
            this.jsonCallback = jsonCallback;
            return this;
        }

        public Builder setBaseConfig(LogSink baseConfig) {
            this.baseConfig = baseConfig;
            return this;
        }

        public Builder setCondition(AdCondition condition) {
            this.condition = condition;
            return this;
        }

        /**
         * Only validates: it throws if any of the three values is still null and leaves the shared
         * builder as it is.
         */
        public void build() throws Exception {
            validate();
        }
    }

    public static void validate() throws Exception {
        if (builder == null || builder.condition == null || builder.baseConfig == null
                || builder.jsonCallback == null) {
            throw new Exception("config must not be null");
        }
    }

    /**
     * Lets the getters work before init; in that case they return null until the setters run.
     */
    private synchronized static Builder ensureBuilder() {
        if (builder == null) {
            builder = new Builder();
        }
        return builder;
    }

    public static LogSink getBaseConfig() {
        return ensureBuilder().baseConfig;
    }

}
