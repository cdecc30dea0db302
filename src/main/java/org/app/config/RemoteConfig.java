/*
 * Holds one process-wide implementation of typed config lookups, each taking a key and a default.
 * Callers install it with setImpl and read it back with getImpl.
 */
package org.app.config;

import android.content.Context;

public class RemoteConfig {
    /**
     * Null until setImpl runs, so callers of getImpl must handle null.
     */
    private static NeptuneRemoteConfigImpl impl;

    public interface NeptuneRemoteConfigImpl {
        public int getInt(Context context, String key, int defVal);
        public long getLong(Context context, String key, long defVal);
        public String getString(Context context, String key, String defVal);
        public double getDouble(Context context, String key, double defVal);
    }

    public static NeptuneRemoteConfigImpl getImpl() {
        return impl;
    }

    public static void setImpl(NeptuneRemoteConfigImpl impl) {
        RemoteConfig.impl = impl;
    }
}
