/*
 * Produces the full-size adjusted bitmap off the UI thread. It snapshots the panel's adjustment
 * values, records which were used, renders the panel's bitmap once through an off-screen
 * FilterRenderer2 and returns the result, or null on any exception or out-of-memory error.
 */
package com.fennomex.camera.lite.edit.adjust;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.adjust.AdjustParams;

import java.util.concurrent.Callable;

class AdjustRenderTask implements Callable<Bitmap> {

    private final AdjustPanel panel;
    private final AdjustParams params;

    AdjustRenderTask(AdjustPanel panel, AdjustParams params) {
        this.panel = panel;
        this.params = params;
    }

    @Override
    public Bitmap call() throws Exception {
        try {
            // Copying into a fresh params object keeps the render apart from later seek-bar
            // changes to the panel's params, and lets this copy be released afterwards.
            AdjustParams ep = new AdjustParams();
            ep.setBrightness(params.getBrightness());
            ep.setContrast(params.getContrast());
            ep.setSharpen(params.getSharpen());
            ep.setSaturation(params.getSaturation());
            ep.setVignette(params.getVignette());
            ep.setTemperature(params.getTemperature());
            ep.setBlur(params.getBlur());

            // Usage is recorded before rendering, so it is counted even when the render fails.
            panel.trackAdjustUsage(params);

            ImageRenderer renderer = new ImageRenderer(ep);
            FilterRenderer2 filterRenderer = null;
            try {
                filterRenderer = new FilterRenderer2(
                        panel.bitmap.getWidth(),
                        panel.bitmap.getHeight());
                filterRenderer.setRenderer(renderer);
                renderer.setImage(panel.bitmap, false);

                Bitmap enhancedBitmap = filterRenderer.getBitmap();
                return enhancedBitmap;
            } finally {
                ep.release();
                // The texture and the off-screen renderer are freed only once that renderer was
                // built.
                if (filterRenderer != null) {
                    renderer.deleteTexture();
                    filterRenderer.release();
                }
            }
        }catch (Exception e){
            return null;
        }catch (OutOfMemoryError e){
            return null;
        }
    }
}
