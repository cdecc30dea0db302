/*
 * Receives the swapped bitmap from the presenter and shows it if the screen is still usable. It
 * then frees the template bitmaps that FaceSwapFileTask loaded for the swap.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class SwapResultListener implements FaceSwapEditPresenter.ISwapFaceResultListener {
    final FaceSwapFileTask fileTask;
    final Bitmap faceShowBitmap;
    final Bitmap faceBgBitmap;
    final Bitmap sourceBitmap;
    SwapResultListener(Bitmap faceShowBitmap, Bitmap faceBgBitmap, FaceSwapFileTask fileTask, Bitmap sourceBitmap) {
        this.faceShowBitmap = faceShowBitmap;
        this.faceBgBitmap = faceBgBitmap;
        this.fileTask = fileTask;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onSwapResult(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        // The result is dropped when the view is finishing or the bitmap is already recycled, so
        // nothing is drawn onto a closing screen or from a recycled bitmap.
        if (!FaceSwapEditPresenter.getView(this.fileTask.presenter).isFinishing() && !bitmap.isRecycled()) {
            FaceSwapEditPresenter.getView(this.fileTask.presenter).showBitmap(bitmap);
        }
        // Runs whether or not the result was shown; sourceBitmap is left alone because
        // FaceSwapBitmapCache still holds it.
        this.faceShowBitmap.recycle();
        this.faceBgBitmap.recycle();
    }
}
