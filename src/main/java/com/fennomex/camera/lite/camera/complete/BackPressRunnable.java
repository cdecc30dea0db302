/*
 * Sends back to the host activity when run. It is skipped while activity is null, as it is until
 * onAttach sets it.
 */
package com.fennomex.camera.lite.camera.complete;

class BackPressRunnable implements Runnable {
    final CameraCompleteFragment fragment;

    BackPressRunnable(CameraCompleteFragment cameraCompleteFragment) {
        this.fragment = cameraCompleteFragment;
    }

    public void run() {
        if (this.fragment.activity != null) {
            this.fragment.activity.onBackPressed();
        }
    }
}
