/*
 * Background job that applies a style filter to a bitmap. The Filter is mapped to a style index,
 * BitmapStyleFilter renders it with the alpha handling that preserveAlpha selects, and the result
 * is returned as an ARGB_8888 copy.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.utils.BitmapStyleFilter;

import java.util.concurrent.Callable;

class BitmapFilterCallable implements Callable<Bitmap> {
    final FilterProcessor owner;
    final Bitmap bitmap;
    final Filter filter;
    final boolean preserveAlpha;


    BitmapFilterCallable(FilterProcessor owner, Bitmap bitmap, Filter filter, boolean preserveAlpha) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.filter = filter;
        this.preserveAlpha = preserveAlpha;
    }

    @Override
    public Bitmap call() {
        BitmapStyleFilter bitmapStyleFilter = new BitmapStyleFilter(MainApplication.getAppContext());
        Bitmap processedBitmap = bitmapStyleFilter.applyStyleWithAlphaFix(bitmap, BitmapStyleFilter.getStyleIndex(filter), preserveAlpha);
        // A null result from the style filter passes through as null. Otherwise the copy gives
        // callers a mutable bitmap.
        return processedBitmap != null ? processedBitmap.copy(Bitmap.Config.ARGB_8888, true) : processedBitmap;
    }

}
