// Stand-in for the company's Neptune SDK (org.neptune): the remote-config lookup that the app
// supplies and the SDK parts read through.
package org.neptune.config.remote;

import android.content.Context;

public final class RemoteConfig {
    private static volatile NeptuneRemoteConfigImpl impl;

    private RemoteConfig() {
    }

    public interface NeptuneRemoteConfigImpl {
        String getString(Context context, String key, String defVal);

        long getLong(Context context, String key, long defVal);

        int getInt(Context context, String key, int defVal);

        double getDouble(Context context, String key, double defVal);
    }

    public static NeptuneRemoteConfigImpl getImpl() {
        return impl;
    }

    public static void setImpl(NeptuneRemoteConfigImpl i) {
        impl = i;
    }
}
