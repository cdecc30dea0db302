package com.peltevio.sdk.push;

/**
 * The app's push ids: the app id the push server knows it by, and the pid its requests carry.
 */
public interface PushConfig {
    String getAppId();

    String getPid();
}
