package com.fennomex.camera.lite.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fennomex.camera.common.util.ActivityHelper;
import com.fennomex.camera.lite.activites.MenActivity;

/**
 * Process-wide set-up of the main process: a destroyed activity's views are let go by the input
 * method manager, and the home screen is where the promotion tips may show.
 */
public final class AppInitUtil {
    private static String tipsActivityName;
    private static boolean initialized;

    private AppInitUtil() {
    }

    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        tipsActivityName = MenActivity.class.getName();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityHelper.fixInputMethodLeak(activity);
            }
        });
    }

    /** The activity whose class name lets a promotion show even while promotions are off. */
    public static synchronized String getTipsActivityName() {
        return tipsActivityName;
    }
}
