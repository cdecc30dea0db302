/*
 * One-shot preview callback: on the first frame it unregisters itself from the view's camera and,
 * if the view's notifyPreviewFrame flag is set, sends message 2 to the view's handler.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.hardware.Camera;

class CameraPreviewCallback implements Camera.PreviewCallback {

  final CameraFaceSwapView view;

  CameraPreviewCallback(CameraFaceSwapView cameraX) {
    this.view = cameraX;
  }

  @Override
  public void onPreviewFrame(byte[] bArr, Camera camera) {
    if (view.cameraDevice != null) {
      // Clearing the callback here means only the first delivered frame can post the message.
      view.cameraDevice.setPreviewCallback((Camera.PreviewCallback) null);
      if (view.notifyPreviewFrame) {
        view.handler.sendEmptyMessage(2);
      }
    }
  }
}
