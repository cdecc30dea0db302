// Stand-in for the Moat viewability SDK bundled with SOMA (com.moat.analytics.mobile.sma.NativeDisplayTracker):
// with no Moat service here, the user interactions reported on a native ad go to the device log.
package com.moat.analytics.mobile.sma;

import android.util.Log;

public class NativeDisplayTracker {
    public enum MoatUserInteractionType {
        TOUCH, CLICK
    }

    public void reportUserInteractionEvent(MoatUserInteractionType type) {
        Log.d("NativeDisplayTracker", "user interaction " + type);
    }
}
