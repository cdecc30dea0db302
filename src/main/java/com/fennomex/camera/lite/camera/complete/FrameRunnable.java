/*
 * Slides the menu in, then shows the one-time save guide on the save button only when no
 * classic-mode tip is showing, so the two overlays do not stack here.
 */
package com.fennomex.camera.lite.camera.complete;

class FrameRunnable implements Runnable {
    final CameraCompleteFragment fragment;

    FrameRunnable(CameraCompleteFragment cameraCompleteFragment) {
        this.fragment = cameraCompleteFragment;
    }

    public void run() {
        this.fragment.showMenu();
        if (this.fragment.completeTip == null || this.fragment.completeTip.isDismissed()) {
            this.fragment.showSaveGuide(this.fragment.cameraSave);
        }
    }
}
