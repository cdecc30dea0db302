/*
 * Relays each Android activity lifecycle callback of the app to ActivityLifecycleRegistry, looked
 * up per activity. On create and on resume it also tells the registry bound to the application
 * context which activity is current. The first time the activity named by activityClassName is
 * created, it starts StarkAdManager's per-activity network setup, guarded by the static
 * StarkAdManager.initializing flag.
 */
package org.galvalor.stark.openapi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Compared with Activity.getLocalClassName(), which drops the app package prefix, so it must
     * be given in that form; for package com.example and activity com.example.ui.Home it is
     * ui.Home.
     */
    final String activityClassName;
    final List pendingAdapters;

    ActivityLifecycleHandler(String activityClassName, List pendingAdapters) {
        this.activityClassName = activityClassName;
        this.pendingAdapters = pendingAdapters;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityLifecycleRegistry.getInstance(activity).onCreate(activity);
        ActivityLifecycleRegistry.getInstance(activity.getApplicationContext()).setCurrentActivity(activity);
        // Runs the one-time initialization when the configured activity is first created.
        if (this.activityClassName.equals(activity.getLocalClassName()) && !StarkAdManager.initializing) {
            StarkAdManager.initNetworksForActivity(activity, this.pendingAdapters);
            // The flag is set only after the call returns, so if initNetworksForActivity throws,
            // the flag stays false and the next creation of that activity tries again.
            StarkAdManager.initializing = true;
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleRegistry.getInstance(activity).onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleRegistry.getInstance(activity).onResume(activity);
        ActivityLifecycleRegistry.getInstance(activity.getApplicationContext()).setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleRegistry.getInstance(activity).onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycleRegistry.getInstance(activity).onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleRegistry.getInstance(activity).onDestroy(activity);
    }
}
