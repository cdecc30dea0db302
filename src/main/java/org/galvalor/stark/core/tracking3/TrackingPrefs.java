/*
 * Lazy singleton over a cloud config file named stark_tracking.prop that exposes two tracking
 * switches stored as integers, where any positive value means on.
 */
package org.galvalor.stark.core.tracking3;

import android.content.Context;

import org.d.core.legacy.LegacyCloudConfigCompat;

public class TrackingPrefs extends LegacyCloudConfigCompat {

    private static volatile TrackingPrefs instance;

    private TrackingPrefs(Context context) {
        super(context, "stark_tracking.prop");
    }

    public static TrackingPrefs getInstance(Context context) {
        // Double-checked locking on a volatile field, keeping only the application context.
        if (instance == null) {
            synchronized (TrackingPrefs.class) {
                if (instance == null) {
                    instance = new TrackingPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A missing key reads as 1, so tracking is on unless a zero or negative value is set.
     */
    public boolean isTrackingEnabled() {
        // default is true
        return getInt("MP_MK6_T_E", 1) > 0;
    }

    /**
     * A missing key reads as 0, so auto tracking is off until a positive value is set.
     */
    public boolean isAutoTrackingEnabled() {
        // default is false
        return getInt("MP_MK6_AU_T_E", 0) > 0;
    }
}
