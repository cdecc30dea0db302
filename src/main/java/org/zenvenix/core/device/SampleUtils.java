package org.zenvenix.core.device;

import android.content.Context;

/**
 * Whether this install falls in a sample: its device id hashed into [0, total) at or above the
 * threshold.
 */
public final class SampleUtils {
    private SampleUtils() {
    }

    public static boolean isSampled(Context context, int threshold, int total) {
        String id = DeviceIds.getDeviceId(context);
        int bucket = Math.abs((id != null ? id : "").hashCode() % total);
        return bucket >= threshold;
    }
}
