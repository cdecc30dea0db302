/*
 * Singleton that passes each activity lifecycle event on to every callback registered under a tag
 * and keeps the last resumed activity through a weak reference. Callbacks live in a
 * ConcurrentHashMap keyed by tag, so they can be added or removed while an event is being
 * dispatched; the loops see a weakly consistent view. addCallback keeps the first callback for a
 * tag and removeCallback drops it. getCurrentActivity returns null before any resume and after the
 * activity has been collected.
 */
package org.galvalor.stark.openapi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.galvalor.stark.util.ActivityLifecycleCallbacks;

/**
 * Activity's lifecycle, this registy is used to uniform callbacks
 * Notice: callbacks should be removed when they no longer used
 */
public class ActivityLifecycleRegistry implements ActivityLifecycleCallbacks {

    /**
     * Created lazily under the class lock in getInstance; the Context argument is accepted but not
     * stored.
     */
    private static ActivityLifecycleRegistry instance;

    private ActivityLifecycleRegistry(Context context) {}

    @NonNull
    public static synchronized ActivityLifecycleRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityLifecycleRegistry(context);
        }
        return instance;
    }

    @NonNull
    private final ConcurrentHashMap<String, ActivityLifecycleCallbacks> callbacks = new ConcurrentHashMap<>();

    /**
     * Stays null until setCurrentActivity receives a non-null activity, which is why
     * getCurrentActivity checks it.
     */
    @NonNull
    private WeakReference<Activity> currentActivity;

    /**
     * Each onX method forwards to every registered callback in the map's iteration order, which
     * ConcurrentHashMap does not tie to registration order.
     */
    @Override
    public void onCreate(@NonNull Activity activity) {
        //noinspection Convert2streamapi
        for (Map.Entry<String, ActivityLifecycleCallbacks> entry : this.callbacks.entrySet()) {
            ActivityLifecycleCallbacks callback = entry.getValue();
            if (callback != null) {
                callback.onCreate(activity);
            }
        }
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        //noinspection Convert2streamapi
        for (Map.Entry<String, ActivityLifecycleCallbacks> entry : this.callbacks.entrySet()) {
            ActivityLifecycleCallbacks callback = entry.getValue();
            if (callback != null) {
                callback.onDestroy(activity);
            }
        }
    }

    @Override
    public void onPause(@NonNull Activity activity) {
        //noinspection Convert2streamapi
        for (Map.Entry<String, ActivityLifecycleCallbacks> entry : this.callbacks.entrySet()) {
            ActivityLifecycleCallbacks callback = entry.getValue();
            if (callback != null) {
                callback.onPause(activity);
            }
        }
    }

    @Override
    public void onResume(@NonNull Activity activity) {
        //noinspection Convert2streamapi
        for (Map.Entry<String, ActivityLifecycleCallbacks> entry : this.callbacks.entrySet()) {
            ActivityLifecycleCallbacks callback = entry.getValue();
            if (callback != null) {
                callback.onResume(activity);
            }
        }
        // Updated only after the callbacks ran, so a callback that calls getCurrentActivity during
        // onResume still gets the previously resumed activity.
        setCurrentActivity(activity);
    }

    @Override
    public void onStart(@NonNull Activity activity) {
        //noinspection Convert2streamapi
        for (Map.Entry<String, ActivityLifecycleCallbacks> entry : this.callbacks.entrySet()) {
            ActivityLifecycleCallbacks callback = entry.getValue();
            if (callback != null) {
                callback.onStart(activity);
            }
        }
    }

    @Override
    public void onStop(@NonNull Activity activity) {
        //noinspection Convert2streamapi
        for (Map.Entry<String, ActivityLifecycleCallbacks> entry : this.callbacks.entrySet()) {
            ActivityLifecycleCallbacks callback = entry.getValue();
            if (callback != null) {
                callback.onStop(activity);
            }
        }
    }

    /**
     * A null activity is ignored and the previous one is kept; otherwise the old reference is
     * cleared before being replaced, so it no longer yields the old activity.
     */
    public void setCurrentActivity(@Nullable Activity activity) {
        if (activity != null) {
            if (this.currentActivity != null) {
                currentActivity.clear();
            }

            this.currentActivity = new WeakReference<>(activity);
        }
    }

    /**
     * Returns null both before any activity was set and once the referenced activity has been
     * garbage collected.
     */
    public Activity getCurrentActivity() {
        Activity res = null;
        if (this.currentActivity != null) {
            res = this.currentActivity.get();
        }
        return res;
    }

    /**
     * Ignores null callbacks and null or empty tags; if the tag is already present the existing
     * callback is kept, so registering again under that tag has no effect until removeCallback
     * runs.
     */
    public void addCallback(@Nullable String tag, @Nullable ActivityLifecycleCallbacks callback) {
        if (callback != null && !TextUtils.isEmpty(tag)) {
            if (!this.callbacks.containsKey(tag)) {
                this.callbacks.put(tag, callback);
            }

        }
    }

    /**
     * Null, empty or unknown tags are no-ops. Keys are unique, so at most one entry is removed,
     * through the entry-set iterator, which ConcurrentHashMap allows while other threads iterate.
     */
    public void removeCallback(@Nullable String tag) {

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (this.callbacks.containsKey(tag)) {
            //noinspection Java8CollectionRemoveIf
            for (Iterator<Map.Entry<String, ActivityLifecycleCallbacks>> iterator = this.callbacks.entrySet().iterator(); iterator.hasNext(); ) {
                String key = iterator.next().getKey();
                if (TextUtils.equals(key, tag)) {
                    iterator.remove();
                }
            }

        }
    }
}
