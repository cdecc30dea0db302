/*
 * Turns off the filter tutorial preference when FilterRenderer's swipe timer fires, so later
 * instances do not schedule that timer.
 */
package com.pribetix.camera.view.render;

import com.fennomex.camera.lite.utils.CameraPreferences;

class DisableSwipeTask implements Runnable {
  final FilterRenderer renderer;

  DisableSwipeTask(FilterRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void run() {
    CameraPreferences.getInstance().setTutFilter(false);
  }
}
