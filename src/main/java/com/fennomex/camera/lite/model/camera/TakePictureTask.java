/*
 * Performs a capture for CameraProxy.takePicture on the manager's handler thread, passing the
 * shutter callback unless AppConfig2.skipShutterCallback is set, and always passing null for the
 * raw callback.
 */
package com.fennomex.camera.lite.model.camera;

import android.hardware.Camera;

import com.fennomex.camera.lite.utils.AppConfig2;

class TakePictureTask implements Runnable {

    final Camera.ShutterCallback shutterCallback;
    final Camera.PictureCallback pictureCallback;
    final CameraManager2.CameraProxy proxy;

    TakePictureTask(CameraManager2.CameraProxy proxy,
                    Camera.ShutterCallback shutterCallback,
                    Camera.PictureCallback pictureCallback) {
        this.proxy = proxy;
        this.shutterCallback = shutterCallback;
        this.pictureCallback = pictureCallback;
    }

    @Override
    public void run() {
        try {
            if (!AppConfig2.skipShutterCallback) {
                proxy.manager.device.takePicture(
                        shutterCallback, null, pictureCallback);
            } else {
                proxy.manager.device.takePicture(
                        null, null, pictureCallback);
            }
        } catch (Exception e) {

        }
        // Opens the shared condition even when takePicture throws, since that exception is
        // swallowed above; the waiting proxy call returns as soon as the device call does.
        proxy.manager.operationDone.open();
    }
}
