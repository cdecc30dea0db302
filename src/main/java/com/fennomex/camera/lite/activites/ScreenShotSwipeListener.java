/*
 * Dialog listener for ScreenShotActivity: cancelling turns the screenshots preference off and
 * closes the activity, while confirming does nothing.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

class ScreenShotSwipeListener implements CommonDialogFragment.Listener {
  final ScreenShotActivity activity;

  ScreenShotSwipeListener(ScreenShotActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(int id) {
  }

  @Override
  public void onCancelled(int id) {
    CameraPreferences.getInstance().setScreenshotsEnabled(false);
    activity.finish();
  }
}
