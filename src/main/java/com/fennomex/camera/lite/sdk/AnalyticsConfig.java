/*
 * Supplies analytics settings by forwarding the supported list, channel id and product id to
 * CloudApi on every call, and gives no extra value.
 */
package com.fennomex.camera.lite.sdk;

import java.util.List;

import org.d.core.CloudApi;

public class AnalyticsConfig extends org.zenlatec.analytics.AnalyticsSettings {
    @Override
    public List<String> getSupportedList() {
        return CloudApi.getSupportedList();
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
    public String getExtraValue() {
        // Returns null here, whereas OdinConfig returns an empty string for its extra value.
        return null;
    }
}
