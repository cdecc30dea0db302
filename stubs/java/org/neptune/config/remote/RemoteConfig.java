// Stand-in for the company's Neptune SDK (org.neptune): its remote-config holder is the one the
// tree carries as org.app.config.RemoteConfig, so the lookup the app registers here is the one
// org.app.config.RemoteConfigDelegate reads.
package org.neptune.config.remote;

public final class RemoteConfig extends org.app.config.RemoteConfig {
    private RemoteConfig() {
    }
}
