/*
 * Feeds Activity lifecycle events into ForegroundTracker's shared static state. Resume sets the
 * current Activity and increments startedCount, pause decrements it, and destroy clears the
 * current Activity if it matches. Start and stop events are forwarded to the registered listeners.
 */
package com.miralor.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    ForegroundTracker.clearIfCurrent(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // Keeps the count from going below zero, so a pause without a matching resume leaves it at 0.
    if (ForegroundTracker.startedCount.get() <= 0) {
      return;
    }
    ForegroundTracker.startedCount.decrementAndGet();
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // Held weakly so the tracker does not keep a finished Activity alive.
    ForegroundTracker.currentActivity = new WeakReference<Activity>(activity);
    ForegroundTracker.startedCount.incrementAndGet();
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Iterates over a copy, so a listener may change the list during the callback. Start is
    // forwarded as onResumed and stop as onPaused.
    for (final ForegroundTracker.ForegroundListener callback : new ArrayList<ForegroundTracker.ForegroundListener>(
        ForegroundTracker.listeners)) {
      callback.onResumed(activity);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    for (final ForegroundTracker.ForegroundListener callback : new ArrayList<ForegroundTracker.ForegroundListener>(
        ForegroundTracker.listeners)) {
      callback.onPaused(activity);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
}
