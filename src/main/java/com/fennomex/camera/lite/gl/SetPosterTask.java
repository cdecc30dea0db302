/*
 * Runnable that replaces the renderer's secondary filter with a FilterProgram built from a poster
 * model. The old filter is destroyed first, then the new program is initialised and filter sizes
 * are recomputed. It must run on the GL thread, like the other renderer tasks.
 */
package com.fennomex.camera.lite.gl;

import com.fennomex.camera.lite.model.effect.base.FilterProgram;
import com.fennomex.camera.lite.poster.model.PosterModel;

class SetPosterTask implements Runnable {
    final CameraRenderer2 renderer;
    final PosterModel model;

    SetPosterTask(CameraRenderer2 renderer, PosterModel model) {
        this.renderer = renderer;
        this.model = model;
    }

    @Override
    public void run() {
        if (renderer.secondaryFilter != null) {
            renderer.secondaryFilter.destroy();
        }
        renderer.secondaryFilter = null;
        renderer.secondaryFilter = new FilterProgram(renderer.context, model);
        if (renderer.secondaryFilter != null) {
            renderer.secondaryFilter.init();
        }
        renderer.refreshFilterSizes();
    }
}
