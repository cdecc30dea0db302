/*
 * Runnable that closes the given ImageQualityActivity by calling finish() each time it is run.
 */
package com.fennomex.camera.lite.activites;

class ImageQualityFinishRunnable implements Runnable {
    final ImageQualityActivity activity;

    ImageQualityFinishRunnable(final ImageQualityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
