/*
 * Wraps CloudUploader.saveToFile so Bolts can run it on a background thread; the task's result is
 * the saved path or null.
 */
package com.fennomex.camera.lite.cutout.upload;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

class BitmapSaveCallable implements Callable<String> {

    final CloudUploader uploader;
    final Bitmap bitmap;

    BitmapSaveCallable(CloudUploader uploader, Bitmap bitmap) {
        this.uploader = uploader;
        this.bitmap = bitmap;
    }

    @Override
    public String call() throws Exception {
        return uploader.saveToFile(bitmap);
    }
}
