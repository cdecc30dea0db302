/*
 * Main-thread Handler that forwards messages to a HandlerMessageCallback, held weakly by default
 * so a pending message does not keep the callback alive. Sending and delivery both stop when
 * enabled is false or when there is no live callback. They also stop when the callback is an
 * Activity that is finishing. A refused send returns false and queues nothing.
 */
package com.fennomex.camera.lite.window;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class WeakActivityHandler extends Handler {

  public interface HandlerMessageCallback {
    void onMessage(Message msg);
  }

  private WeakReference<Activity> activityRef;
  private WeakReference<HandlerMessageCallback> callbackRef;

  /**
   * Strong reference used only when weak referencing is turned off; otherwise callbackRef holds
   * the callback.
   */
  private HandlerMessageCallback callback;
  private boolean active;
  private boolean enabled = true;

  public WeakActivityHandler(HandlerMessageCallback callback) {
    this(callback, true);
  }

  public WeakActivityHandler(@NonNull HandlerMessageCallback callback, boolean enableWeakReference) {
    // Bound to the main looper, so onMessage runs on the UI thread whichever thread sends.
    super(Looper.getMainLooper());
    if (callback != null) {
      if (enableWeakReference)
        this.callbackRef = new WeakReference<>(callback);
      else
        this.callback = callback;
    }
    this.active = true;
  }

  @Override
  public void handleMessage(Message msg) {
    if (!enabled) {
      return;
    }
    if (activityRef != null) {
      Activity activity = activityRef.get();
      if (activity == null || activity.isFinishing()) return;
    }
    if (active) {
      HandlerMessageCallback callback = this.callback;
      if (callback == null && callbackRef != null) callback = callbackRef.get();
      if (callback != null) {
        // A finishing Activity callback is skipped even though it is still reachable.
        if (callback instanceof Activity && ((Activity) callback).isFinishing()) return;
        callback.onMessage(msg);
      }
    }
  }

  /**
   * sendMessage, sendMessageDelayed and the post methods all lead here, so these checks cover
   * them; a refused message never enters the queue.
   */
  @Override
  public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
    if (!enabled) {
      return false;
    }
    if (activityRef != null) {
      Activity activity = activityRef.get();
      if (activity == null || activity.isFinishing()) return false;
    }
    if (!active) {
      return super.sendMessageAtTime(msg, uptimeMillis);
    }
    // Prefers the strong reference, then falls back to the weak one; once the weak callback is
    // collected, every send returns false.
    HandlerMessageCallback callback = this.callback;
    if (callback == null && callbackRef != null) callback = callbackRef.get();
    if (callback != null) {
      if (callback instanceof Activity && ((Activity) callback).isFinishing()) return false;
      return super.sendMessageAtTime(msg, uptimeMillis);
    }
    return false;
  }
}
