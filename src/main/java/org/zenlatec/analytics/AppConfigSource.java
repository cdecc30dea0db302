package org.zenlatec.analytics;

import java.util.List;

/**
 * What an upload request says about the app and the device, and where it goes.
 */
public interface AppConfigSource {
    String getAppName();

    String getAppId();

    String getDeviceId();

    String getAndroidId();

    List<String> getIpAddresses();

    String getSessionToken();

    String getChannel();

    String getUploadUrl();

    String getBackupUrl();
}
