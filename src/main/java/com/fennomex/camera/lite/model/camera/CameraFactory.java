/*
 * Uses Camera2Impl on API 21 and above, and falls back to LegacyCamera when it throws ExNoSupport
 * or on older systems.
 */
package com.fennomex.camera.lite.model.camera;

import android.os.Build;

public class CameraFactory {
  public static CameraDevice2 createCamera(int cameraId) {
    if (Build.VERSION.SDK_INT >= 21) {
      try {
        return new Camera2Impl(cameraId);
      } catch (CameraDevice2.ExNoSupport e) {
        return new LegacyCamera(cameraId);
      }
    }
    return new LegacyCamera(cameraId);
  }
}
