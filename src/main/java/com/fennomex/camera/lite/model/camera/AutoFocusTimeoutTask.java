/*
 * Delayed task posted when focus has not converged: if an autofocus callback still waits, it is
 * told focus succeeded, then state and triggers are reset.
 */
package com.fennomex.camera.lite.model.camera;

class AutoFocusTimeoutTask implements Runnable {

    final CaptureSessionCallback owner;

    AutoFocusTimeoutTask(CaptureSessionCallback callback) {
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
