/*
 * When run, this Runnable refreshes the preview of the CameraView that belongs to the given main
 * handler.
 */
package com.pribetix.camera.view.camera;

class MainHandlerRunnable implements Runnable {
    final CameraView.MainHandler handler;

    MainHandlerRunnable(CameraView.MainHandler mainHandler) {
        handler = mainHandler;
    }

    @Override
    public void run() {
        handler.cameraView.refreshPreview();
    }
}
