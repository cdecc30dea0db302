/*
 * Runnable that calls the blur edit view's refreshBlur when it runs.
 */
package com.fennomex.camera.lite.blur;

class EditRefreshRunnable implements Runnable {
    final BlurEditView view;

    EditRefreshRunnable(BlurEditView blurEditView) {
        this.view = blurEditView;
    }

    public void run() {
        this.view.refreshBlur();
    }
}
