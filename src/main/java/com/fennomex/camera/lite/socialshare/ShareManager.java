/*
 * Keeps one process-wide Builder holding share options, a LogSink and a context. getOrCreate
 * builds it under a class lock and initialises ContextProvider with the first context only; later
 * contexts are ignored. getOptions and getConfig read that shared builder and throw
 * NullPointerException before getOrCreate has run. setOptions and setConfig must both be called
 * before validate, or it throws.
 */
package com.fennomex.camera.lite.socialshare;

import android.content.Context;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.analytics.LogSink;

public class ShareManager {
    static Builder instance;

    public static Builder getOrCreate(Context context) {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new Builder(context);
                    ContextProvider.init(context);
                }
            }
        }
        return instance;
    }

    public static ShareOptions getOptions() {
        return getInstance().options;
    }

    public static void checkConfig() throws Exception {
        Builder instance = ShareManager.instance;
        if (instance == null || instance.config == null || instance.options == null) {
            throw new Exception("config must not be null");
        }
    }

    private synchronized static Builder getInstance() {
        return instance;
    }

    public static LogSink getConfig() {
        return getInstance().config;
    }

    public static class Builder {
        ShareOptions options;
        Context context;
        LogSink config;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setOptions(ShareOptions options) {
            this.options = options;

            return this;
        }

        public Builder setConfig(LogSink config) {
            this.config = config;

            return this;
        }

        /**
         * Checks the shared instance, not this builder, so a separately constructed Builder passes
         * or fails by the shared one's fields.
         */
        public void validate() throws Exception {
            checkConfig();

        }
    }
}
