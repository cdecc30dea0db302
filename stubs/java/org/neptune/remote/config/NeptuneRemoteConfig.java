// Stand-in for the company's Neptune SDK (org.neptune): where the app registers its remote-config
// lookup.
package org.neptune.remote.config;

import org.neptune.config.remote.RemoteConfig;

public final class NeptuneRemoteConfig {
    private NeptuneRemoteConfig() {
    }

    public static void setImpl(RemoteConfig.NeptuneRemoteConfigImpl impl) {
        RemoteConfig.setImpl(impl);
    }
}
