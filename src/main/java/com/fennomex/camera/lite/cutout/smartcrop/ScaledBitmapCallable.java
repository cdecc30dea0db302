/*
 * Decodes the image at imagePath at the screen's aspect ratio with the height capped at 1920
 * pixels. It puts any transparency over black and widens the result to a multiple of 4 pixels.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.fennomex.camera.lite.makeup.BitmapLoader;
import com.fennomex.camera.lite.utils.DeviceUtils;

import java.util.concurrent.Callable;

class ScaledBitmapCallable implements Callable<Bitmap> {
    final OperationUISmartCrop crop;

    ScaledBitmapCallable(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public Bitmap call() throws Exception {
        Point realScreenSize = DeviceUtils.getRealScreenSize();
        int screenWidth = realScreenSize.x;
        int screenHeight = realScreenSize.y;
        int maxHeight = 1920;
        if (screenHeight <= 1920) {
            maxHeight = screenHeight;
        }
        float targetHeight = ((float) maxHeight) * 1.0f;
        // Example: a 1080x2340 screen caps the height at 1920 and gives a width of 1080 * 1920 /
        // 2340 = 886.
        int targetWidth = (int) (((float) screenWidth) * (targetHeight / ((float) screenHeight)));
        Bitmap bitmap = BitmapLoader.decodeFile(this.crop.imagePath, ((float) targetWidth) * 1.0f, targetHeight, false);
        // A failed decode yields null, and the task result is then null.
        if (bitmap == null) {
            return null;
        }
        if (bitmap.hasAlpha()) {
            // -16777216 is 0xFF000000, opaque black.
            bitmap = this.crop.addBackground(bitmap, -16777216);
        }
        // widen to a multiple of 4
        int width = bitmap.getWidth();
        int remainder = width % 4;
        // Example: width 886 leaves remainder 2, so the bitmap is scaled to 888 wide with the
        // height kept, which stretches it slightly.
        return remainder != 0 ? Bitmap.createScaledBitmap(bitmap, (width + 4) - remainder, bitmap.getHeight(), true) : bitmap;
    }
}
