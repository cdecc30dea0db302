package com.fennomex.camera.lite;

import android.content.Context;

import org.dorravio.library.CloudConfig;
import org.neptune.config.remote.RemoteConfig;

/**
 * Answers Neptune remote-config lookups from CloudConfig. The Context argument is ignored, and the
 * caller's key and default are passed to CloudConfig unchanged.
 */
public final class NeptuneRemoteConfigProvider implements RemoteConfig.NeptuneRemoteConfigImpl {
    NeptuneRemoteConfigProvider() {
    }

    @Override // org.neptune.config.remote.RemoteConfig.NeptuneRemoteConfigImpl
    public final String getString(Context context, String str, String str2) {
        return CloudConfig.INSTANCE.getString(str, str2);
    }

    @Override // org.neptune.config.remote.RemoteConfig.NeptuneRemoteConfigImpl
    public final long getLong(Context context, String str, long j) {
        return CloudConfig.INSTANCE.getLong(str, j);
    }

    @Override // org.neptune.config.remote.RemoteConfig.NeptuneRemoteConfigImpl
    public final int getInt(Context context, String str, int i) {
        return CloudConfig.INSTANCE.getInt(str, i);
    }

    @Override // org.neptune.config.remote.RemoteConfig.NeptuneRemoteConfigImpl
    public final double getDouble(Context context, String str, double d) {
        return CloudConfig.INSTANCE.getDouble(str, d);
    }
}
