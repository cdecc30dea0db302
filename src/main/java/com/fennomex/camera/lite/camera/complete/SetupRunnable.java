/*
 * Prepares the complete screen on the main thread. Arguments are read first, because the
 * visibility update, bitmap load and tip choice depend on fromGallery and the other fields. Camera
 * shots, never gallery photos, then get the classic-mode tip when that preference flag is set.
 */
package com.fennomex.camera.lite.camera.complete;

import com.fennomex.camera.lite.camera.complete.view.ClassicModeTipView;
import com.fennomex.camera.lite.utils.CameraPreferences;

class SetupRunnable implements Runnable {
    final CameraCompleteFragment fragment;

    SetupRunnable(CameraCompleteFragment cameraCompleteFragment) {
        this.fragment = cameraCompleteFragment;
    }

    public void run() {
        this.fragment.readArguments();
        this.fragment.updateAutoSaveVisibility();
        this.fragment.bindAutoSaveListener();
        this.fragment.loadFilteredBitmap();
        if (!this.fragment.fromGallery && CameraPreferences.getInstance().isDisabledFeature()) {
            this.fragment.completeTip = new ClassicModeTipView.Builder(this.fragment.activity).build();
            this.fragment.completeTip.show();
        }
    }
}
