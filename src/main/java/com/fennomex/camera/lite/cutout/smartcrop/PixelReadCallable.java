/*
 * Reads every pixel of the source bitmap into a row-major array, with stride equal to the width,
 * and asks the drawer to build a cutout bitmap from it.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

class PixelReadCallable implements Callable<Bitmap> {
    final OperationUISmartCrop crop;

    PixelReadCallable(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public Bitmap call() throws Exception {
        int width = this.crop.sourceBitmap.getWidth();
        int height = this.crop.sourceBitmap.getHeight();
        // One int per pixel: a 1080x1920 bitmap needs 2,073,600 of them.
        int[] pixels = new int[(width * height)];
        this.crop.sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return this.crop.graffitiDrawer.createCutoutBitmap(0, pixels, true);
    }
}
