package org.dorravio.library.device;

import android.content.Context;

import org.bridevo.sharedpref.SharedPrefIds;

/**
 * Sampling: a device takes part when its bucket (0..99, fixed per install) is below the percent.
 */
public final class VersionGate {
    private VersionGate() {
    }

    public static boolean isAllowed(Context context, int percent) {
        if (percent >= 100) {
            return true;
        }
        if (percent <= 0 || context == null) {
            return false;
        }
        int bucket = Math.abs(SharedPrefIds.getPrimaryId(context).hashCode() % 100);
        return bucket < percent;
    }
}
