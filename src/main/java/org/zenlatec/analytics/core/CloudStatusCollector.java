package org.zenlatec.analytics.core;

import android.content.Context;
import android.os.Bundle;

import org.d.core.CloudApi;
import org.d.core.legacy.CloudRegistry;

/**
 * Adds the cloud identity (channel, product, update time) to the status that goes with uploads.
 */
final class CloudStatusCollector implements CloudRegistry.AlexStatusCollector {
    @Override
    public void collect(Bundle bundle, Context context) {
        bundle.putString("channel_s", CloudApi.getChannelId());
        bundle.putString("product_s", CloudApi.getProductId());
        bundle.putLong("cloud_update_time_l", CloudApi.getUpdateTime());
    }
}
