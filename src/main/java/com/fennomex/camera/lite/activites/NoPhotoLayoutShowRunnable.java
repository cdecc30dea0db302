/*
 * Makes the PhotoChooser's no-photo layout visible, reaching the chooser through the
 * PhotoLoadRunnable it holds. Because it changes a view, it must run on the UI thread.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

class NoPhotoLayoutShowRunnable implements Runnable {
    final PhotoLoadRunnable holder;

    NoPhotoLayoutShowRunnable(final PhotoLoadRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.chooser.mNoPhotoLayout.setVisibility(View.VISIBLE);
    }
}
