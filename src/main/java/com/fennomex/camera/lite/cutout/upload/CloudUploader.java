/*
 * Saves a bitmap as a downscaled JPEG on a background thread, then hands the path to an
 * age-detection upload, but only when a preference flag, a remote config value and network access
 * all allow it. onBitmapLoaded logs the attempt and runs BitmapSaveCallable. UploadContinuation
 * then runs on the UI thread, and UploadCallback finally deletes the file and logs the outcome.
 */
package com.fennomex.camera.lite.cutout.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;

import bolts.Task;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.utils.FileUtils;

import java.io.FileOutputStream;

import org.dorravio.library.RemoteConfig;
import org.interlaken.common.net.NetworkUtils;

public class CloudUploader {

    /**
     * Shrinks the bitmap until its allocation is at most 409600 bytes. Each pass divides both
     * sides by the square root of the size ratio, so the area shrinks by about that ratio. For
     * example, 1638400 bytes gives a ratio of 4, which halves width and height and lands at 409600
     * bytes. Truncation to int can leave the size slightly over the limit, which is why this is a
     * loop.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int fixSize = 400 * 1024;

        int bitmapSize = bitmap.getAllocationByteCount();
        double ratio;
        while (bitmapSize > fixSize) {
            // fractional ratio; a ratio of exactly 1 scales once and stops
            ratio = (double) bitmapSize / fixSize;
            int sw = (int) (bitmap.getWidth() / Math.sqrt(ratio));
            int sh = (int) (bitmap.getHeight() / Math.sqrt(ratio));
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, sw, sh);

            bitmapSize = bitmap.getAllocationByteCount();
            if (ratio == 1.0) {
                break;
            }
        }
        return bitmap;
    }

    final String saveToFile(Bitmap bitmap) {
        Context app = MainApplication.getAppContext();
        if (bitmap != null) {
            bitmap = scaleBitmap(bitmap);
            // The path is returned only after compress, flush and close all succeed. Any exception
            // is printed, and the method then returns null. The finally block closes the stream on
            // every path.
            String path = FileUtils.createCutImagePath(app, ".jpg");
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
                outputStream.close();
                return path;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    public boolean isUploadAvailable() {
        Context app = MainApplication.getAppContext();
        // All three conditions must hold. The remote value defaults to 1, so a missing config
        // entry does not block the upload.
        return DefaultPrefs.getBoolean("key_ux", false)
                && 1 == RemoteConfig.getInt("lPTOobc", 1)
                && NetworkUtils.isNetworkAvailable(app);
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        if (isUploadAvailable()) {
            Bundle bd = new Bundle();
            bd.putString("name_s", "ai_image_upload");
            CameraLogger.logWithBundle(67244405, bd);

            // Bolts runs onSuccess only when the save task did not fail or get cancelled. Even
            // then the path can be null, which UploadContinuation checks.
            Task.callInBackground(new BitmapSaveCallable(this, bitmap))
                    .onSuccess(new UploadContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
    }
}
