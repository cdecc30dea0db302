/*
 * BitmapLoadContinuation posts this before any reveal runnable. It hands the fragment's loaded
 * bitmap to showPhoto and invalidates the view so it redraws with the new image.
 */
package com.fennomex.camera.lite.camera.complete;

class PhotoLayoutRunnable implements Runnable {
    final BitmapLoadContinuation continuation;

    PhotoLayoutRunnable(BitmapLoadContinuation bitmapLoadContinuation) {
        this.continuation = bitmapLoadContinuation;
    }

    @Override
    public void run() {
        this.continuation.fragment.showPhoto.setPhotoBitmap(this.continuation.fragment.bitmap);
        this.continuation.fragment.showPhoto.invalidate();
    }
}
