/*
 * When run, this Runnable tells the hosting activity that focus changed. If the callback's
 * CameraView has a CameraActivity as its hostContext, it calls onFocusChanged on it; any other
 * host is ignored.
 */
package com.pribetix.camera.view.camera;

import com.fennomex.camera.lite.activites.CameraActivity;

class AutoFocusMoveRunnable implements Runnable {
    final CameraView.AutoFocusMoveCallback callback;

    AutoFocusMoveRunnable(CameraView.AutoFocusMoveCallback autoFocusMoveCallback) {
        callback = autoFocusMoveCallback;
    }

    @Override
    public void run() {
        if (callback.cameraView.hostContext != null && callback.cameraView.hostContext instanceof CameraActivity) {
            ((CameraActivity) callback.cameraView.hostContext).onFocusChanged();
        }
    }
}
