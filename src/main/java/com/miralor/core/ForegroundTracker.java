/*
 * Keeps static, process-wide foreground state: a weak reference to the current activity, a count
 * of started activities and a list of foreground listeners. install registers an
 * ActivityLifecycleTracker with the Application once, and isInForeground reads the started count.
 * ForcePrompt adds listeners and PendingPromptListener removes itself after its first resume.
 */
package com.miralor.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("LongLogTag")
public class ForegroundTracker {

    private static boolean started;

    /**
     * Weak, so a referenced activity can still be collected; get() returns null once it is cleared
     * or collected.
     */
    static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /**
     * isInForeground is true only while this count is above zero.
     */
    static AtomicInteger startedCount = new AtomicInteger(0);

    /**
     * A plain ArrayList: the same listener added twice is kept twice, and removeListener takes out
     * one occurrence.
     */
    static List<ForegroundListener> listeners = new ArrayList<>();

    /**
     * Compares by identity, so the reference is cleared only when it still points at this activity
     * and a newer activity stays current.
     */
    static void clearIfCurrent(Activity activity) {
        Activity curActivity = currentActivity.get();
        if (curActivity != null && curActivity == activity) {
            currentActivity.clear();
        }
    }

    /**
     * The lock together with the started flag keeps the lifecycle callbacks from being registered
     * more than once, even if init runs again.
     */
    static synchronized void install(Application app) {
        if (started) {
            return;
        }
        started = true;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void removeListener(ForegroundListener listener) {
        // A null listener is ignored.
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public static boolean isInForeground() {
        return startedCount.get() > 0;
    }

    public static void addListener(ForegroundListener listener) {
        // A null listener is ignored rather than added.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    interface ForegroundListener {
        void onResumed(Activity activity);

        void onPaused(Activity activity);
    }

}
