/*
 * A main-looper Handler that holds its owner only through a weak reference. Before each message it
 * checks that the owner still exists and, for owners tied to an Activity, that the Activity is
 * alive. If a check fails it drops every queued message instead of delivering it. Messages that
 * survive go to onMessage together with the owner.
 */
package com.fennomex.camera.lite.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
  private final WeakReference<Activity> activityRef;
  private final boolean requiresActivityCheck;
  private final WeakReference<T> target;

  /**
   * Order matters because Service and Activity are both ContextWrappers. Services and receivers
   * skip the Activity check. A context or View is checked only if an Activity is found now, and an
   * Application finds none. Fragments are always checked, with the Activity looked up again at
   * each dispatch. Any other type throws IllegalArgumentException.
   */
  public WeakHandler(@NonNull T t) {
    super(Looper.getMainLooper());
    this.target = new WeakReference<>(t);
    if ((t instanceof Service) || (t instanceof BroadcastReceiver)) {
      this.requiresActivityCheck = false;
      this.activityRef = null;
    } else if ((t instanceof ContextWrapper) || (t instanceof View)) {
      Activity activity = findActivity(t);
      this.requiresActivityCheck = activity != null;
      this.activityRef = this.requiresActivityCheck ? new WeakReference<>(activity) : null;
    } else if ((t instanceof Fragment) || (t instanceof androidx.fragment.app.Fragment)) {
      this.requiresActivityCheck = true;
      this.activityRef = null;
    } else {
      throw new IllegalArgumentException("Object type not supported: " + t.getClass().getName());
    }
  }

  /**
   * An Activity counts as dead when it is finishing, destroyed on API 17 and above, or when its
   * lifecycle state is DESTROYED.
   */
  public static boolean isActivityAlive(@NonNull Activity activity) {
    if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
      return false;
    }
    if (!(activity instanceof LifecycleOwner)) {
      return true;
    }
    return ((LifecycleOwner) activity).getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
  }

  @Nullable
  private Activity resolveActivity(@NonNull T t) {
    return this.activityRef != null ? this.activityRef.get() : findActivity(t);
  }

  /**
   * This method is final so subclasses cannot skip the liveness checks. The first message that
   * arrives after the owner is lost also clears every pending message and callback.
   */
  @Override
  public final void dispatchMessage(Message message) {
    T t = this.target.get();
    if (t == null) {
      removeCallbacksAndMessages(null);
      return;
    }
    if (this.requiresActivityCheck) {
      Activity activity = resolveActivity(t);
      if (activity == null || !isActivityAlive(activity)) {
        removeCallbacksAndMessages(null);
        return;
      }
    }
    super.dispatchMessage(message);
  }

  @Override
  public final void handleMessage(Message message) {
    onMessage(this.target.get(), message);
  }

  protected void onMessage(@NonNull T t, @NonNull Message message) {
  }

  @Nullable
  public static Activity findActivity(@NonNull Object owner) {
    if (owner instanceof Context) {
      return findActivityFromContext((Context) owner);
    }
    if (owner instanceof View) {
      return findActivityFromContext(((View) owner).getContext());
    }
    // Before API 23 a platform Fragment has no getContext, so getActivity is used there.
    if (owner instanceof Fragment) {
      return Build.VERSION.SDK_INT >= 23 ? findActivityFromContext(((Fragment) owner).getContext())
          : ((Fragment) owner).getActivity();
    }
    if (owner instanceof androidx.fragment.app.Fragment) {
      return findActivityFromContext(((androidx.fragment.app.Fragment) owner).getContext());
    }
    return null;
  }

  /**
   * Unwraps base contexts until an Activity appears. It returns null on null input, on an
   * Application or Service, on a context that is not a wrapper, or when a base context is null.
   */
  @Nullable
  public static Activity findActivityFromContext(@Nullable Context context) {
    while (!(context instanceof Activity)) {
      if (!(context instanceof Application) && !(context instanceof Service) && (context instanceof ContextWrapper)) {
        context = ((ContextWrapper) context).getBaseContext();
        if (context == null) {
          return null;
        }
      } else {
        return null;
      }
    }
    return (Activity) context;
  }
}
