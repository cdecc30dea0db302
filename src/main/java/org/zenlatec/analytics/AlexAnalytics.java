package org.zenlatec.analytics;

import android.app.Application;
import android.os.Bundle;

import org.zenlatec.analytics.core.AnalyticsCore;

/**
 * Public entry of the analytics library: install from Application.attachBaseContext, initialize
 * from onCreate with the app's AnalyticsModule class, then log through module events.
 */
public class AlexAnalytics {

    /** How the events of a module are flushed to the upload queue. */
    public enum FlushBehavior {
        AUTO,
        EXPLICIT_ONLY
    }

    /** Fills the common state bundle that goes with every upload. */
    public abstract static class InitCallback {
        public abstract void a(Bundle bundle);
    }

    public static void install(Application application) {
        AnalyticsCore.install(application);
    }

    public static void initialize(Application application, Class<? extends AnalyticsModule> moduleClass) {
        AnalyticsCore.initialize(application, moduleClass);
    }

    public static void addInitCallback(InitCallback callback) {
        AnalyticsCore.addCallback(callback);
    }
}
