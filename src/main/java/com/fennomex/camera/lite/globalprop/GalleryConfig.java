/*
 * Exposes two settings from the gallery_jm.prop cloud config through a lazily created process-wide
 * instance that reads them with the inherited getInt.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;

import org.d.core.legacy.RegisteredSecureCloudConfig;

public class GalleryConfig extends RegisteredSecureCloudConfig {

    private static volatile GalleryConfig instance;

    protected GalleryConfig(Context context) {
        super(context, "gallery_jm.prop");
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static GalleryConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (GalleryConfig.class) {
                if (instance == null) {
                    instance = new GalleryConfig(context);
                }
            }
        }
        return instance;
    }

    public int getTimeIntervalSeconds() {
        // Defaults to 180 seconds when the key is absent.
        int tsp = getInt("time_interval_seconds", 60 * 3);
        return tsp;
    }

    public boolean isEnabled() {
        // Only exactly 1 enables the feature; a missing key gives -1, which counts as disabled.
        return getInt("enable", -1) == 1;
    }
}
