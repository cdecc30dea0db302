/*
 * Runnable that calls the blur edit view's refreshBlur when it runs.
 */
package com.fennomex.camera.lite.blur;

class BlurRefreshRunnable implements Runnable {
    final BlurEditView view;

    BlurRefreshRunnable(BlurEditView blurEditView) {
        this.view = blurEditView;
    }

    public void run() {
        this.view.refreshBlur();
    }
}
