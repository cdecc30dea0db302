/*
 * Signals the first preview frame. Once a camera device exists, the first frame sets
 * firstFrameReceived and sends message 2 to the main handler; later frames do nothing while the
 * flag stays true.
 */
package com.pribetix.camera.view.camera;

import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final CameraView view;

    PreviewFrameCallback(CameraView cameraView) {
        view = cameraView;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (view.cameraDevice != null && !view.firstFrameReceived) {
            view.firstFrameReceived = true;
            view.mainHandler.sendEmptyMessage(2);
        }

    }
}
