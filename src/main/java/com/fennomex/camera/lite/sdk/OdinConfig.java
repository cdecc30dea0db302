/*
 * Settings for the org.odin library. Channel and product ids come from CloudApi, the version name
 * and code are fixed literals, and the typed getters forward key and default to RemoteConfig.
 */
package com.fennomex.camera.lite.sdk;

import org.d.core.CloudApi;
import org.dorravio.library.RemoteConfig;

public class OdinConfig extends org.odin.OdinSettings {
    @Override
    public String getExtraValue() {
        return "";
    }

    @Override
    public String getChannelId() {
        return CloudApi.getChannelId();
    }

    @Override
    public String getProductId() {
        return CloudApi.getProductId();
    }

    @Override
    public String getVersionName() {
        // A literal matching the version string CrashReportInit passes to AppCrashConfig; it is
        // not read from the installed package.
        return "1.6.8.1004";
    }

    @Override
    public int getVersionCode() {
        // Also a literal, independent of the version code UpdateConfig reads from the package at
        // run time.
        return 125;
    }

    @Override
    public int getInt(String key, int def) {
        return RemoteConfig.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return RemoteConfig.getLong(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return RemoteConfig.getString(key, def);
    }
}
