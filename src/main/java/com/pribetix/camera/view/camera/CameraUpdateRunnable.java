/*
 * When run, this Runnable calls updateCamera on the CameraView given at construction.
 */
package com.pribetix.camera.view.camera;

class CameraUpdateRunnable implements Runnable {
    final CameraView view;

    CameraUpdateRunnable(CameraView cameraView) {
        view = cameraView;
    }

    @Override
    public void run() {
        view.updateCamera();
    }
}
