// Stand-in for the Open Measurement SDK's entry point (com.iab.omid.library.*.Omid): activation state.
package com.iab.omid.library.displayio;

import android.content.Context;

public final class Omid {
    private static boolean active;

    public static String getVersion() {
        return "1.2.0";
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean activateWithOmidApiVersion(String version, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = getVersion().equals(version);
        return active;
    }
}
