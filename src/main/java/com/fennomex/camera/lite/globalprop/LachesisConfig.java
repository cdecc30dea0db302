/*
 * Reads a single enable flag from the lachesis.prop cloud config through a lazily created
 * process-wide instance.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;

import org.d.core.legacy.RegisteredSecureCloudConfig;

public class LachesisConfig extends RegisteredSecureCloudConfig {

    private static volatile LachesisConfig instance;

    protected LachesisConfig(Context context) {
        super(context, "lachesis.prop");
    }

    /**
     * The first caller's context is passed to the superclass exactly as given; later contexts are
     * ignored.
     */
    public static LachesisConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (LachesisConfig.class) {
                if (instance == null) {
                    instance = new LachesisConfig(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        // A missing key defaults to 0, so the flag is off unless the config sets exactly 1.
        return getInt("enable", 0) == 1;
    }
}
