package org.zenlatec.analytics.util;

import android.os.Bundle;

/**
 * Bundle helpers of the status report.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Copies every entry of source into target. */
    public static void merge(Bundle target, Bundle source) {
        if (target != null && source != null) {
            target.putAll(source);
        }
    }
}
