/*
 * Wraps ImageDetailActivity.runDelayedAction as a Runnable, so the action can be scheduled.
 */
package com.fennomex.camera.lite.gallery.view;

class ImageDetailRunnable implements Runnable {
    final ImageDetailActivity activity;

    ImageDetailRunnable(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runDelayedAction();
    }
}
