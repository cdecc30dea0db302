/*
 * When run, this does the same for an AutoFocusCallback: it calls onFocusChanged on the
 * CameraView's hostContext if that is a CameraActivity, and does nothing otherwise.
 */
package com.pribetix.camera.view.camera;

import com.fennomex.camera.lite.activites.CameraActivity;

class AutoFocusRunnable implements Runnable {
    final CameraView.AutoFocusCallback callback;

    AutoFocusRunnable(CameraView.AutoFocusCallback autoFocusCallback) {
        callback = autoFocusCallback;
    }

    @Override
    public void run() {
        if (callback.cameraView.hostContext != null && callback.cameraView.hostContext instanceof CameraActivity) {
            ((CameraActivity) callback.cameraView.hostContext).onFocusChanged();
        }
    }
}
