/*
 * Refreshes the blur edit view's result, then clears its pendingRefresh flag, in that order.
 */
package com.fennomex.camera.lite.blur;

class EditResetRunnable implements Runnable {
    final BlurEditView view;

    EditResetRunnable(BlurEditView blurEditView) {
        this.view = blurEditView;
    }

    public void run() {
        this.view.refreshBlur();
        this.view.pendingRefresh = false;
    }
}
