package com.peltevio.sdk.push;

/**
 * Used until the app supplies its configuration: no app id.
 */
final class DefaultPushConfig implements PushConfig {
    @Override
    public String getAppId() {
        return "0";
    }

    @Override
    public String getPid() {
        return null;
    }
}
