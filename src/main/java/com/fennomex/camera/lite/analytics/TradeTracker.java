package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.b_2;
import org.zenlatec.analytics.a_2;

public class TradeTracker {

    /**
     * Looked up once when the class loads. If the lookup gives null, it stays null.
     */
    private static b_2 tracker = a_2.a("trade_module");

    public static void track(int type, Bundle bundle) {
        // With no tracker, events are silently dropped.
        if (tracker != null) {
            tracker.a(type, bundle);
        }
    }
}
