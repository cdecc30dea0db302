/*
 * Hands a finished blur bitmap, which may be null, to the edit view reached through the owning
 * continuation when this runnable runs.
 */
package com.fennomex.camera.lite.blur;

import android.graphics.Bitmap;

class ApplyBlurRunnable implements Runnable {
    final BlurTaskContinuation owner;
    final Bitmap bitmap;

    ApplyBlurRunnable(BlurTaskContinuation blurTaskContinuation, Bitmap bitmap) {
        this.owner = blurTaskContinuation;
        this.bitmap = bitmap;
    }

    public void run() {
        this.owner.view.applyBlurResult(this.bitmap);
    }
}
