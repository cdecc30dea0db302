/*
 * Does the same work as DelayedShowPhotoRunnable, but BitmapLoadContinuation posts it without
 * delay when isSaving is false. It closes a visible "Loading" dialog and makes showPhoto visible.
 */
package com.fennomex.camera.lite.camera.complete;

import com.fennomex.camera.lite.views.LoadingDialogFragment;

class ShowPhotoRunnable implements Runnable {
    final BitmapLoadContinuation continuation;

    ShowPhotoRunnable(BitmapLoadContinuation bitmapLoadContinuation) {
        this.continuation = bitmapLoadContinuation;
    }

    @Override
    public void run() {
        // findFragmentByTag returns null when no loading dialog was added, and the check below
        // handles that case.
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) this.continuation.fragment.activity.getSupportFragmentManager().findFragmentByTag("Loading");
        if (!(loadingDialogFragment == null || !loadingDialogFragment.isVisible())) {
            loadingDialogFragment.dismissDialog();
        }
        this.continuation.fragment.showPhoto.setVisibility(0);
    }
}
