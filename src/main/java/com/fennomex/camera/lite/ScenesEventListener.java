/*
 * Single shared callback that forwards every scenes SDK result code and bundle to analytics under
 * the scenes_sdk category, without filtering.
 */
package com.fennomex.camera.lite;

import android.os.Bundle;

import com.garritia.lib.component.callback.Callback2;

import org.zenlatec.analytics.AnalyticsLogger;

final class ScenesEventListener implements Callback2 {
    public static final ScenesEventListener INSTANCE = new ScenesEventListener();

    @Override // com.garritia.lib.component.callback.Callback2
    public final void onResult(int code, Bundle bundle) {
        AnalyticsLogger.forCategory("scenes_sdk").logEvent(code, bundle);
    }
}
