/*
 * Writes the given bitmap as a PNG to cut_paste.png in the app cache directory and returns that
 * path.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.graphics.Bitmap;

import com.fennomex.camera.common.util.BitmapFileSaver;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;

import java.util.concurrent.Callable;

class SaveBitmapCallable implements Callable<String> {
    final OperationUISmartCrop crop;
    final Bitmap bitmap;

    SaveBitmapCallable(OperationUISmartCrop operationUISmartCrop, Bitmap bitmap) {
        this.crop = operationUISmartCrop;
        this.bitmap = bitmap;
    }

    @Override
    public String call() throws Exception {
        // The file name is fixed, so each save overwrites the previous result, and the path string
        // is the same every time.
        String path = ((BasePanel) this.crop).view.getContext().getCacheDir().getPath() + "/cut_paste.png";
        BitmapFileSaver.saveAsPng(this.bitmap, path);
        return path;
    }
}
