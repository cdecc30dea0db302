/*
 * Background task that renders a filter thumbnail. It draws the source bitmap through a GL filter
 * into an offscreen renderer of the given size, center-cropped, and returns the read-back bitmap.
 * NONE uses a plain BaseGlFilter built from the holder's context; every other filter comes from
 * FilterHelper. Each path releases the filter, the texture and the renderer before returning.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;

import java.util.concurrent.Callable;

class ThumbnailCallable implements Callable<Bitmap> {
    final int width;
    final int height;
    final Bitmap source;
    final Filter filter;
    final FilterViewHolder owner;

    ThumbnailCallable(FilterViewHolder filterViewHolder, Filter filter, int width, int height, Bitmap bitmap) {
        this.owner = filterViewHolder;
        this.filter = filter;
        this.width = width;
        this.height = height;
        this.source = bitmap;
    }

    @Override
    public Bitmap call() throws Exception {
        Bitmap bitmap;
        // The NONE path runs outside the try, so an exception there faults the task and
        // ThumbnailContinuation applies nothing.
        if (this.filter.equals(FilterHelper.NONE)) {
            BaseGlFilter baseGlFilter = new BaseGlFilter(this.owner.context);
            ImageRenderer imageRenderer = new ImageRenderer(baseGlFilter);
            imageRenderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
            FilterRenderer2 filterRenderer2 = new FilterRenderer2(this.width, this.height);
            filterRenderer2.setImageRenderer(imageRenderer);
            imageRenderer.setImage(this.source, false);
            bitmap = filterRenderer2.getBitmap();
            baseGlFilter.release();
            imageRenderer.deleteTexture();
            filterRenderer2.release();
            System.gc();
            return bitmap;
        }
        BaseGlFilter createGlFilter = null;
        ImageRenderer imageRenderer = null;
        FilterRenderer2 filterRenderer2 = null;
        try {
            createGlFilter = FilterHelper.createGlFilter(this.owner.context, this.filter);
            imageRenderer = new ImageRenderer(createGlFilter);
            imageRenderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
            filterRenderer2 = new FilterRenderer2(this.width, this.height);
            filterRenderer2.setImageRenderer(imageRenderer);
            imageRenderer.setImage(this.source, false);
            bitmap = filterRenderer2.getBitmap();
            createGlFilter.release();
            imageRenderer.deleteTexture();
            filterRenderer2.release();
            System.gc();
        } catch (Exception e) {
            if (createGlFilter != null) createGlFilter.release();
            if (imageRenderer != null) imageRenderer.deleteTexture();
            if (filterRenderer2 != null) filterRenderer2.release();
            bitmap = null;
        }
        return bitmap;
    }
}
