/*
 * Finishes the activity unless it is already finishing or destroyed. dismissWithAnimation posts
 * this 200 ms after starting the exit animation, and onDestroy removes it.
 */
package com.fennomex.camera.lite.socialshare.common;

class FinishActivityRunnable implements Runnable {
    final ShareDialogActivity activity;

    FinishActivityRunnable(ShareDialogActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
            activity.overridePendingTransition(-1, -1);
        }
    }
}
