/*
 * Shutter callback that holds the view it was created for; when the shutter fires, onShutter
 * consults the shutter-sound preference.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.hardware.Camera;

import com.fennomex.camera.lite.utils.CameraPreferences;

class CameraShutterCallback implements Camera.ShutterCallback {

  final CameraFaceSwapView view;

  CameraShutterCallback(CameraFaceSwapView cameraX) {
    this.view = cameraX;
  }

  @Override
  public void onShutter() {
    CameraPreferences.getInstance().isShutterSoundEnabled();
  }
}
