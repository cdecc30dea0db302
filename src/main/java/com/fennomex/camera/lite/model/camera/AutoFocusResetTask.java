/*
 * Delayed task posted when the AF state stops changing: if an autofocus callback is still waiting,
 * it reports success, clears it, resets captureState and cancels the triggers.
 */
package com.fennomex.camera.lite.model.camera;

class AutoFocusResetTask implements Runnable {

    final CaptureSessionCallback owner;

    AutoFocusResetTask(CaptureSessionCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        if (owner.owner.autoFocusCallback != null) {
            owner.owner.captureState = 0;
            owner.owner.autoFocusCallback.onAutoFocus(true, null);
            owner.owner.autoFocusCallback = null;
            owner.triggerAutoFocus();
        }
    }
}
