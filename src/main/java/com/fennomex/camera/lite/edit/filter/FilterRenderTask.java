/*
 * Renders one filter over the filter list's base bitmap off the UI thread, through an off-screen
 * FilterRenderer2 sized to that bitmap, and returns null on any exception or out-of-memory error.
 */
package com.fennomex.camera.lite.edit.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

import java.util.concurrent.Callable;

class FilterRenderTask implements Callable<Bitmap> {
    private final FilterPanel panel;
    private final BaseGlFilter params;

    FilterRenderTask(FilterPanel panel, BaseGlFilter params) {
        this.panel = panel;
        this.params = params;
    }

    @Override
    public Bitmap call() throws Exception {
        ImageRenderer renderer = null;
        FilterRenderer2 filterRenderer = null;
        try {
            Bitmap filteredBitmap = panel.filterControl.getBaseBitmap();

            renderer = new ImageRenderer(params);
            filterRenderer = new FilterRenderer2(
                    filteredBitmap.getWidth(),
                    filteredBitmap.getHeight());
            filterRenderer.setRenderer(renderer);
            renderer.setImage(filteredBitmap, false);
            Bitmap s = filterRenderer.getBitmap();

            return s;
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            params.release();
            if (renderer != null) {
                renderer.deleteTexture();
            }
            if (filterRenderer != null) {
                filterRenderer.release();
            }
            System.gc();
        }
    }
}
