/*
 * Holds one lazily created Builder whose LogSink the permission code uses for analytics. getConfig
 * returns null until setConfig has run, and callers use its result directly.
 */
package com.fennomex.camera.lite.permission;

import android.content.Context;

import com.fennomex.camera.lite.analytics.LogSink;

public class PermissionManager {
    static Builder instance;


    public static Builder getInstance(Context context) {

        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null)
                    instance = new Builder();
            }
        }

        return instance;
    }

    public static void checkConfig() throws Exception {
        if (instance == null || instance.config == null) {
            throw new Exception("config must not be null");
        }
    }

    /**
     * Creates the Builder under the class lock if needed, so getConfig never dereferences a null
     * instance.
     */
    private synchronized static Builder ensureConfig() {
        if (instance == null) {
            instance = new Builder();
        }
        return instance;
    }

    public static LogSink getConfig() {
        return ensureConfig().config;
    }

    public static class Builder {
        LogSink config;

        public Builder setConfig(LogSink config) {
            this.config = config;
            return this;
        }

        /**
         * Only validates, throwing if no LogSink was set; the instance is already shared either
         * way.
         */
        public void build() throws Exception {
            checkConfig();
        }
    }
}
