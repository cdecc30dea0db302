/*
 * Passes crash SDK log events on to the analytics EventLogger, choosing the logger by event name
 * and forwarding the type and params unchanged.
 */
package com.fennomex.camera.lite.sdk;

import android.os.Bundle;

import org.zalronor.crash.CrashLogListener;

class AnalyticsEventListener implements CrashLogListener {

    final AppCrashConfig crashConfig;

    AnalyticsEventListener(AppCrashConfig config) {
        crashConfig = config;
    }

    @Override
    public void onLogEvent(int type, String name, Bundle params) {
        org.zenlatec.analytics.EventLogger.of(name).logEvent(type, params);
    }
}
