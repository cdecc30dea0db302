/*
 * Renders one filter thumbnail off the UI thread: it builds a GL filter, wraps it in an
 * ImageRenderer that center-crops the source bitmap, draws that through a FilterRenderer2 sized
 * width by height, and reads back the bitmap. FilterViewHolder.loadThumbnail runs it with
 * Task.callInBackground and hands the result to FilterThumbnailLoadContinuation on the UI thread.
 * On both the NORMAL and the general path the filter, texture and renderer are released after the
 * bitmap is read.
 */
package com.fennomex.camera.lite.views;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;

import java.util.concurrent.Callable;

class FilterThumbnailCallable implements Callable<Bitmap> {
    final FilterViewHolder holder;
    final Filter filter;
    final int width;
    final int height;
    final Bitmap bitmap;

    FilterThumbnailCallable(FilterViewHolder filterViewHolder, Filter filter, int width, int height, Bitmap bitmap) {
        holder = filterViewHolder;
        this.filter = filter;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap call() throws Exception {
        // The NORMAL filter uses a plain BaseGlFilter rather than FilterHelper.createGlFilter;
        // this path has no catch, so an exception here faults the task and onSuccess never runs
        // the continuation, leaving the cell's image as it was.
        if (filter.equals(FilterHelper.NORMAL)) {
            BaseGlFilter glFilter = new BaseGlFilter(holder.context);
            ImageRenderer imageRenderer = new ImageRenderer(glFilter);
            imageRenderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
            FilterRenderer2 filterRenderer = new FilterRenderer2(width, height);
            filterRenderer.setRenderer(imageRenderer);
            imageRenderer.setImage(bitmap, false);
            Bitmap result = filterRenderer.getBitmap();
            // Teardown comes only after getBitmap has produced the result: filter first, then the
            // texture, then the renderer.
            glFilter.release();
            imageRenderer.deleteTexture();
            filterRenderer.destroy();
            // System.gc only requests a collection; the runtime may ignore it.
            System.gc();
            return result;
        }
        // Declared outside the try so the catch can release exactly the objects created before a
        // failure; any still null were never built.
        BaseGlFilter glFilter = null;
        ImageRenderer imageRenderer = null;
        FilterRenderer2 filterRenderer = null;
        try {
            glFilter = FilterHelper.createGlFilter(holder.context, filter);
            imageRenderer = new ImageRenderer(glFilter);
            imageRenderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
            filterRenderer = new FilterRenderer2(width, height);
            filterRenderer.setRenderer(imageRenderer);
            imageRenderer.setImage(bitmap, false);
            Bitmap result = filterRenderer.getBitmap();
            glFilter.release();
            imageRenderer.deleteTexture();
            filterRenderer.destroy();
            System.gc();
            return result;
        } catch (Exception ex) {
            if (glFilter != null) glFilter.release();
            if (imageRenderer != null) imageRenderer.deleteTexture();
            if (filterRenderer != null) filterRenderer.destroy();
            return null;
        }
    }
}
