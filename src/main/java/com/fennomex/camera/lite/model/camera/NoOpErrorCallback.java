package com.fennomex.camera.lite.model.camera;

import android.hardware.Camera;

/**
 * Error callback that ignores all camera errors.
 */
public class NoOpErrorCallback implements Camera.ErrorCallback {
  /**
   * Every error reported by the camera is dropped.
   */
  @Override
  public void onError(int i, Camera camera) {

  }
}
