/*
 * Continues the capture flow: prepareCapture when pendingFlag shows AF is not scanning, otherwise
 * lockFocus first.
 */
package com.fennomex.camera.lite.model.camera;

class PreviewRestartTask implements Runnable {

    final Camera2Impl owner;

    PreviewRestartTask(Camera2Impl camera2) {
        owner = camera2;
    }

    @Override
    public void run() {
        if (owner.pendingFlag) {
            owner.prepareCapture();
        } else {
            owner.lockFocus();
        }
    }
}
