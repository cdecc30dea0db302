/*
 * Applies the manager's current flash mode name as the second step of the torch switch, which
 * CameraProxy.updateFlashMode schedules 300 ms after writing off. The task runs on the manager's
 * handler thread, calls the device directly, and skips the change when the device does not list
 * that name. Errors are swallowed, and no caller waits on it.
 */
package com.fennomex.camera.lite.model.camera;

import android.hardware.Camera;

import java.util.List;

class FlashModeTask implements Runnable {
    final CameraManager2.CameraProxy proxy;
    final Camera.Parameters parameters;

    FlashModeTask(CameraManager2.CameraProxy proxy,
                  Camera.Parameters params) {
        this.proxy = proxy;
        this.parameters = params;
    }

    @Override
    public void run() {
        if (parameters == null) {
            return;
        }

        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // 拍照：Torch 关闭（300ms）> 打开
        if (supportedFlashModes != null && supportedFlashModes.contains(proxy.manager.flashModeName)) {
            parameters.setFlashMode(proxy.manager.flashModeName);

            try {
                proxy.manager.device.setParameters(parameters);
            } catch (Exception e) {

            }
        }
    }
}
