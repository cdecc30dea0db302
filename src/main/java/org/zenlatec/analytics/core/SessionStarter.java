package org.zenlatec.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Starts the session: counts started activities, and when the app goes to the background the
 * queued events are uploaded.
 */
final class SessionStarter implements Application.ActivityLifecycleCallbacks {
    private static boolean started;
    private int startedActivities;

    static synchronized void start(Application app) {
        if (started) {
            return;
        }
        started = true;
        app.registerActivityLifecycleCallbacks(new SessionStarter());
        AnalyticsCore.sendCode(1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities <= 0) {
            startedActivities = 0;
            AnalyticsCore.flush();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
