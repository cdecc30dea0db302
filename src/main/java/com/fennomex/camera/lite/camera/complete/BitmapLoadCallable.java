/*
 * Produces the bitmap for the completion screen. It loads the capture result stored under the
 * fragment's keyStr, then decodes it or renders it, and finally applies the fragment's chosen
 * filter when that filter is not the original one. When the image comes from an existing file, it
 * also marks the result as ready and records the saved path, and BitmapLoadContinuation reads that
 * flag later.
 */
package com.fennomex.camera.lite.camera.complete;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.fennomex.camera.lite.makeup.BitmapLoader;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;

import photo.capture.core.pipeline.result.model.CaptureEffect;
import photo.capture.core.pipeline.result.model.CaptureResult;
import photo.capture.core.store.CaptureStore;

import java.util.concurrent.Callable;

class BitmapLoadCallable implements Callable<Bitmap> {
    final CameraCompleteFragment fragment;

    BitmapLoadCallable(CameraCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bitmap call() throws Exception {
        byte[] data;
        CaptureStore bitmapProducer = CaptureStore.getInstance();
        // load(...).get() yields the stored result for keyStr, and the cast assumes it is a
        // CaptureResult.
        CaptureResult bitmapManager = (CaptureResult) bitmapProducer.load(this.fragment.keyStr).get();
        data = bitmapManager.getData();
        Bitmap bitmap1 = null;
        CaptureEffect magicFilter = bitmapManager.getEffect();
        // With no enabled effect, raw bytes take priority over a file path, and either source is
        // decoded down to the screen size.
        if (magicFilter == null || !magicFilter.isEnabled()) {
            if (data != null) {
                Point point = this.fragment.getScreenSize();
                bitmap1 = BitmapLoader.decodeBytes(data, point.x, point.y, true);
            } else if (!TextUtils.isEmpty(this.fragment.imagePath)) {
                this.fragment.resultReady = true;
                this.fragment.savedPath = this.fragment.imagePath;
                Point point = this.fragment.getScreenSize();
                int w = point.x;
                int h = point.y;
                bitmap1 = BitmapLoader.decodeFile(this.fragment.imagePath, w, h, true);
            }
        } else {
            // An enabled effect renders the bytes itself; its primary filter is then applied,
            // followed by its secondary filter, each one working on the previous output.
            bitmap1 = magicFilter.render(data);
            if (magicFilter.getPrimaryFilter() != null) {
                bitmap1 = this.fragment.applyFilter(magicFilter.getPrimaryFilter(), bitmap1);
            }
            if (magicFilter.getSecondaryFilter() != null) {
                bitmap1 = this.fragment.applyFilter(magicFilter.getSecondaryFilter(), bitmap1);
            }
        }
        // When filterId differs from ORIGINAL's id, the user-chosen filter is applied last, on top
        // of any effect filters.
        if (this.fragment.filterId != FilterHelper.ORIGINAL.id) {
            return this.fragment.applyFilter(FilterHelper.createFilter(this.fragment.activity, FilterHelper.findById(this.fragment.filterId)), bitmap1);
        }
        return bitmap1;
    }
}
