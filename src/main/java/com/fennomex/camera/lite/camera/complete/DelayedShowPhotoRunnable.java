/*
 * BitmapLoadContinuation posts this with a 250 ms delay when the fragment is in its saving layout.
 * It closes the "Loading" dialog if one is visible, then makes showPhoto visible.
 */
package com.fennomex.camera.lite.camera.complete;

import com.fennomex.camera.lite.views.LoadingDialogFragment;

class DelayedShowPhotoRunnable implements Runnable {
    final BitmapLoadContinuation continuation;

    DelayedShowPhotoRunnable(BitmapLoadContinuation bitmapLoadContinuation) {
        this.continuation = bitmapLoadContinuation;
    }

    @Override
    public void run() {
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) this.continuation.fragment.activity.getSupportFragmentManager().findFragmentByTag("Loading");
        // The dialog is dismissed only when the tagged fragment exists and is visible; the 0
        // passed to setVisibility below is View.VISIBLE.
        if (!(loadingDialogFragment == null || !loadingDialogFragment.isVisible())) {
            loadingDialogFragment.dismissDialog();
        }
        this.continuation.fragment.showPhoto.setVisibility(0);
    }
}
