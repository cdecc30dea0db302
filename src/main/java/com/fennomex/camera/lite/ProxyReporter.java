/*
 * Receives events reported through AnalyticsProxy, where MainApplication.initAlexProxy installs
 * it, and passes them to TradeTracker.track; a null bundle throws first.
 */
package com.fennomex.camera.lite;

import android.os.Bundle;

import com.fennomex.camera.lite.analytics.TradeTracker;

import kotlin.jvm.internal.Intrinsics;

import org.lib.alexcommonproxy.AnalyticsProxy;

public final class ProxyReporter implements AnalyticsProxy.ProxyAlexReporter {
    ProxyReporter() {
    }

    @Override
    public void report(int eventId, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        TradeTracker.track(eventId, bundle);
    }
}
