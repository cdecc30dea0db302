/*
 * Computes a blurred bitmap off the main thread for a BlurEditView from its source bitmap and a
 * BlurConfig at the given width and height. Any failure yields null instead of an exception.
 */
package com.fennomex.camera.lite.blur;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

class BlurBitmapCallable implements Callable<Bitmap> {
    final BlurEditView editView;
    final BlurConfig config;
    final int width;
    final int height;

    BlurBitmapCallable(BlurEditView blurEditView, BlurConfig blurConfig, int width, int height) {
        this.editView = blurEditView;
        this.config = blurConfig;
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap call() throws Exception {
        try {
            // The downscale factor grows with strength in steps of 13 by integer division.
            // Strength 40 gives 3, 26 gives 2, and anything at or below 13 stays at 1.
            int scale = 1;
            if (this.editView.blurConfig.getStrength() > 13) {
                scale = this.editView.blurConfig.getStrength() / 13;
            }
            Bitmap blurSrc = null;
            try {
                blurSrc = this.config.applyBlur(this.editView.sourceBitmap, this.width, this.height, scale);
            } catch (OutOfMemoryError e) {
            }
            return blurSrc;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
