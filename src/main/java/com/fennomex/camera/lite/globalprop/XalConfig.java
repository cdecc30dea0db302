/*
 * Reads one SDK switch from the xal_config.prop cloud config through a lazily created singleton
 * built on the application context.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;

import org.d.core.legacy.RegisteredSecureCloudConfig;

public class XalConfig extends RegisteredSecureCloudConfig {

   private static volatile XalConfig instance;

    private XalConfig(
            Context context) {
        super(context, "xal_config.prop");
    }

    public static XalConfig getInstance(Context context) {
        if(instance == null) {
            synchronized (XalConfig.class) {
                if(instance == null) {
                    // Uses the application context of the first caller; later contexts are
                    // ignored.
                    instance = new XalConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    public boolean isStarkSdkEnabled(){
        // A missing key defaults to 1, so the switch is on unless the config sets a value other
        // than 1.
        return getInt("xal.alex.starksdk.enable", 1) == 1;
    }
}
