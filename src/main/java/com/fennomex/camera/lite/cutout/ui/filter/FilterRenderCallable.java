/*
 * Renders one filter offscreen. A GL filter built from the Filter is wrapped in an image renderer
 * with center-crop scaling and attached to a width-by-height offscreen renderer. The source bitmap
 * is fed in and the rendered frame is read back. GL resources are freed in the same order on
 * success and failure, and any exception yields null instead of a bitmap.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;

import java.util.concurrent.Callable;

class FilterRenderCallable implements Callable<Bitmap> {
    final FilterProcessor owner;
    final Filter filter;
    final int width;
    final int height;
    final Bitmap bitmap;

    FilterRenderCallable(FilterProcessor owner, Filter filter, int width, int height, Bitmap bitmap) {
        this.owner = owner;
        this.filter = filter;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap call() {
        BaseGlFilter glFilter = null;
        ImageRenderer imageRenderer = null;
        FilterRenderer2 filterRenderer = null;
        try {
            glFilter = FilterHelper.createGlFilter(MainApplication.getAppContext(),
                    filter);
            imageRenderer = new ImageRenderer(glFilter);
            imageRenderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
            filterRenderer = new FilterRenderer2(width, height);
            filterRenderer.setRenderer(imageRenderer);
            imageRenderer.setImage(bitmap, false);
            // The frame is read before the filter, texture and renderer are released, because
            // reading it needs them.
            final Bitmap cache = filterRenderer.getBitmap();
            glFilter.destroy();
            imageRenderer.deleteTexture();
            filterRenderer.release();
            return cache;
        } catch (Exception e) {
            // Only the objects created before the failure are non-null, so the null checks release
            // exactly those.
            if (glFilter != null) glFilter.destroy();
            if (imageRenderer != null) imageRenderer.deleteTexture();
            if (filterRenderer != null) filterRenderer.release();
            return null;
        }
    }
}
