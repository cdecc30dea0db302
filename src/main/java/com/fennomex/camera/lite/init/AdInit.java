/*
 * Configures the ad manager with client info filling, log forwarding and a condition that always
 * returns false; any exception from building is caught and dropped.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.ad.AdConfigManager;
import com.fennomex.camera.lite.ad.JsonCallback;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.utils.ClientInfoUtil;

public class AdInit {

    public static void initAd(Context context) {
        try {
            AdConfigManager.Builder builder = AdConfigManager.init(context);
            // The cast picks the JsonCallback interface as the target of the method reference.
            builder.setJsonCallback((JsonCallback) ClientInfoUtil::fillClientInfo);
            builder.setBaseConfig(new LogForwarder());
            builder.setCondition(() -> false);
            builder.build();
        } catch (Exception e) {

        }
    }

}
