/*
 * Backs Neptune's remote config with the app's CloudConfig singleton. Each typed getter forwards
 * the key and default to the matching CloudConfig getter. The Context argument is ignored in every
 * method, so the result does not depend on which context the caller passes.
 */
package com.fennomex.camera.lite;

import android.content.Context;

import org.dorravio.library.CloudConfig;
import org.neptune.config.remote.RemoteConfig;

public final class NeptuneRemoteConfigProvider implements RemoteConfig.NeptuneRemoteConfigImpl {
    NeptuneRemoteConfigProvider() {
    }

    @Override // org.neptune.config.remote.RemoteConfig.NeptuneRemoteConfigImpl
    public final String getString(Context context, String key, String defVal) {
        return CloudConfig.INSTANCE.getString(key, defVal);
    }

    @Override // org.neptune.config.remote.RemoteConfig.NeptuneRemoteConfigImpl
    public final long getLong(Context context, String key, long defVal) {
        return CloudConfig.INSTANCE.getLong(key, defVal);
    }

    @Override // org.neptune.config.remote.RemoteConfig.NeptuneRemoteConfigImpl
    public final int getInt(Context context, String key, int defVal) {
        return CloudConfig.INSTANCE.getInt(key, defVal);
    }

    @Override // org.neptune.config.remote.RemoteConfig.NeptuneRemoteConfigImpl
    public final double getDouble(Context context, String key, double defVal) {
        return CloudConfig.INSTANCE.getDouble(key, defVal);
    }
}
