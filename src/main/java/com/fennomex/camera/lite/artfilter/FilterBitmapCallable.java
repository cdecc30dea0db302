/*
 * Runs the on-device style filter on the owner's working bitmap in a background task. If the first
 * pass gives null, it runs once more, and the result may still be null.
 */
package com.fennomex.camera.lite.artfilter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.utils.BitmapStyleFilter;

import java.util.concurrent.Callable;

class FilterBitmapCallable implements Callable<Bitmap>
{
    final ArtFilterShowView owner;
    final Filter filter;

    FilterBitmapCallable(ArtFilterShowView view, Filter filter)
    {
        owner = view;
        this.filter = filter;
    }

    @Override
    public Bitmap call() throws Exception
    {
        // The processor is created lazily in case none exists yet; setupAlphaBar normally sets it.
        if (owner.filterProcessor == null)
        {
            owner.filterProcessor = new BitmapStyleFilter(owner.context);
        }
        Bitmap tmp = owner.filterProcessor.applyStyle(owner.filterBitmap, BitmapStyleFilter.getStyleIndex(filter));
        if (tmp == null)
        {
            tmp = owner.filterProcessor.applyStyle(owner.filterBitmap, BitmapStyleFilter.getStyleIndex(filter));
        }
        return tmp;
    }
}
