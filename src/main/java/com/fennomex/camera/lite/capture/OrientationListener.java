/*
 * Forwards OrientationEventListener readings to an OrientationCallback, skipping
 * ORIENTATION_UNKNOWN, which the platform reports when the device lies nearly flat.
 */
package com.fennomex.camera.lite.capture;

import android.content.Context;
import android.view.OrientationEventListener;

import com.fennomex.camera.lite.callback.OrientationCallback;

public class OrientationListener extends OrientationEventListener {

  private OrientationCallback callback = null;

  public OrientationListener(Context context, OrientationCallback callback) {
    super(context);
    this.callback = callback;
  }

  /**
   * Readings still arrive while the listener is enabled but are dropped; enabling and disabling
   * remain the caller's job.
   */
  public void clearCallback() {
    this.callback = null;
  }

  @Override
  public void onOrientationChanged(int orientation) {
    if (orientation == ORIENTATION_UNKNOWN) return;
    if (callback != null) {
      // Passes the raw degree value (0 to 359), not snapped to multiples of 90.
      callback.setOrientation(orientation);
    }
  }


}
