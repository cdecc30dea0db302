/*
 * Keeps one shared Builder in a static field. obtain creates it lazily and records the context,
 * the setters fill in the key-value store and the log sink, and build or validate checks that both
 * are present. getStorage reads the store back, creating an empty builder first if none exists
 * yet.
 */
package com.fennomex.camera.common;

import android.content.Context;

import com.fennomex.camera.lite.analytics.LogSink;

public class CameraConfig {
    public CameraConfig() {
    }

    public static CameraConfig.Builder obtain(Context context) {
        if (builder == null) {
            synchronized(CameraConfig.class) {
                if (builder == null) {
                    builder = new CameraConfig.Builder();
                }
            }
        }

        // Runs on every obtain call, so the latest context replaces the stored one.
        AppContextHolder.setContext(context);
        return builder;
    }

    public static void validate() throws Exception {
        // Throws if either dependency is missing; for example, after setDataSource alone,
        // dataSource, which holds the log sink, is still null.
        if (builder == null || builder.dataSource == null || builder.listener == null) {
            throw new Exception("config must not be null");
        }
    }

    private static synchronized CameraConfig.Builder ensureBuilder() {
        if (builder == null) {
            builder = new CameraConfig.Builder();
        }
        return builder;
    }

    public static KeyValueStore getStorage() {
        // Returns null until setDataSource has filled listener on the shared builder.
        return ensureBuilder().listener;
    }

    static CameraConfig.Builder builder;

    public static class Builder {
        KeyValueStore listener;

        LogSink dataSource;

        public CameraConfig.Builder setDataSource(KeyValueStore listener) {
            this.listener = listener;
            return this;
        }

        public CameraConfig.Builder setLogSink(LogSink logSink) {
            this.dataSource = logSink;
            return this;
        }

        public void build() throws Exception {
            CameraConfig.validate();
        }
    }

}
