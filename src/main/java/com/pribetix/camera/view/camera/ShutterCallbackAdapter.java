/*
 * Camera shutter callback: on each shutter event it reads the shutter-sound setting from
 * CameraPreferences and returns.
 */
package com.pribetix.camera.view.camera;

import android.hardware.Camera;

import com.fennomex.camera.lite.utils.CameraPreferences;

class ShutterCallbackAdapter implements Camera.ShutterCallback {
    final CameraView view;

    ShutterCallbackAdapter(CameraView cameraView) {
        view = cameraView;
    }

    @Override
    public void onShutter() {
        CameraPreferences.getInstance().isShutterSoundEnabled();
    }
}
