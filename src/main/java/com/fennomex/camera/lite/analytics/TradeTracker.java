/*
 * Passes each tracking call, an int type plus a Bundle, to a ModuleEvent for "trade_module",
 * skipping it when that is null.
 */
package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.ModuleEvent;

public class TradeTracker {

    private static ModuleEvent tracker = ModuleEvent.forModule("trade_module");

    public static void track(int type, Bundle bundle) {
        if (tracker != null) {
            tracker.trackWithBundle(type, bundle);
        }
    }
}
