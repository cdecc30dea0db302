/*
 * Keeps the owning Camera2Impl's cameraDevice and opened fields in step with the device lifecycle.
 * They are set on open and cleared on close. On disconnect or error, both the reported device and
 * the stored one are closed, and the camera is marked not opened.
 */
package com.fennomex.camera.lite.model.camera;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

class DeviceStateCallback extends CameraDevice.StateCallback {

    final Camera2Impl owner;

    DeviceStateCallback(Camera2Impl camera2) {
        owner = camera2;
    }

    @Override
    public void onClosed(@NonNull CameraDevice camera) {
        super.onClosed(camera);
        owner.cameraDevice = null;
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        camera.close();
        if (null != owner.cameraDevice) {
            owner.cameraDevice.close();
            owner.cameraDevice = null;
        }
        owner.opened = false;
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        camera.close();
        if (null != owner.cameraDevice) {
            owner.cameraDevice.close();
            owner.cameraDevice = null;
        }
        owner.opened = false;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        owner.cameraDevice = camera;
        owner.opened = true;
    }
}
