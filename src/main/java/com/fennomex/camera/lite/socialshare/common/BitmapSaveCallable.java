/*
 * Writes a watermarked JPEG copy of a loaded bitmap to a newly created file path and returns that
 * path. It returns null when no path could be created or writing fails; ShareImageContinuation
 * consumes the result.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.graphics.Bitmap;

import com.fennomex.camera.common.util.BitmapFileSaver;
import com.fennomex.camera.lite.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

class BitmapSaveCallable implements Callable<String> {
    final BitmapLoadTarget target;
    final Bitmap source;

    BitmapSaveCallable(BitmapLoadTarget loadTarget, Bitmap bitmap) {
        target = loadTarget;
        source = bitmap;
    }

    public String call() {
        // Copying to a mutable ARGB_8888 bitmap lets the watermark be drawn without changing the
        // bitmap Glide delivered.
        final Bitmap dstBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        BitmapFileSaver.drawLogoWatermark(dstBitmap, source.getWidth(), source.getHeight(), 0, target.activity.getApplicationContext());
        String filePath = FileUtils.createJpgImagePath(target.activity.getApplicationContext(), ".jpg");
        if (filePath != null) {
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                // Quality 100 is the JPEG maximum; try-with-resources closes the stream on both
                // success and IOException.
                dstBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                dstBitmap.recycle();
            } catch (IOException e) {
                return null;
            }
            return filePath;
        }
        return null;
    }
}
