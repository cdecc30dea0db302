/*
 * Treats the home key and the recent-apps key alike: each one cancels the upload on the activity
 * this listener was built with.
 */
package com.fennomex.camera.lite.square.activity;

import org.uma.homekey.HomeKeyWatcher;

class HomeKeyListener implements HomeKeyWatcher.OnHomeKeyEventListener {
    final BaseUploadActivity activity;

    HomeKeyListener(BaseUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecentApps() {
        activity.onUploadCancelled();
    }

    @Override
    public void onHomeKey() {
        activity.onUploadCancelled();
    }
}
