/*
 * When run, this shows the filter renderer, applies the view's current crop type to the camera
 * renderer, then tells the filter state listener the filter is shown.
 */
package com.pribetix.camera.view.camera;

import android.view.View;

class FilterVisibilityRunnable implements Runnable {
    final CameraView view;

    FilterVisibilityRunnable(CameraView cameraView) {
        view = cameraView;
    }

    @Override
    public void run() {
        view.mFilterRenderer.setVisibility(View.VISIBLE);
        view.mCameraRenderer.setCropType(view.cropType);
        view.filterStateListener.onFilterShown();
    }
}
