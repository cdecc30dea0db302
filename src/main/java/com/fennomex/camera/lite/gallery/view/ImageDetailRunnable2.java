/*
 * Calls the activity's performDelayedAction when run, so that step can be posted to run later.
 */
package com.fennomex.camera.lite.gallery.view;

class ImageDetailRunnable2 implements Runnable {

    final ImageDetailActivity activity;

    ImageDetailRunnable2(ImageDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.performDelayedAction();
    }
}
