package com.pribetix.camera.view.camera;

class PreviewStartRunnable implements Runnable {
    final CameraView view;

    PreviewStartRunnable(CameraView cameraView) {
        view = cameraView;
    }

    @Override
    public void run() {
        // previewState 3 keeps a second run from reopening the camera. A failure restores the previous state so a later run can retry.
        if (view.previewState != 3) {
            final int previousState = view.previewState;
            view.previewState = 3;
            try {
                view.releaseCamera();
                view.openCamera();
                view.startPreview();
            } catch (Exception e) {
                view.previewState = previousState;
            }
        }
    }
}
