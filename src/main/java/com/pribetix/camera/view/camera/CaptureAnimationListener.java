/*
 * Restarts the camera when an animation ends: it releases the CameraView's camera, opens it again
 * and starts the preview, in that order. Start and repeat events are ignored.
 */
package com.pribetix.camera.view.camera;

import android.view.animation.Animation;

class CaptureAnimationListener implements Animation.AnimationListener {
    final CameraView.MainHandler handler;

    CaptureAnimationListener(CameraView.MainHandler mainHandler) {
        handler = mainHandler;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            handler.cameraView.releaseCamera();
            handler.cameraView.openCamera();
            handler.cameraView.startPreview();
        } catch (Exception e) {
            // A failure in any of the three steps is not rethrown; it is reported to the view's
            // main handler as message 1.
            handler.cameraView.mainHandler.sendEmptyMessage(1);
        }
    }
}
