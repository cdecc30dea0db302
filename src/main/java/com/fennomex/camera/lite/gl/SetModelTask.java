/*
 * Runnable that swaps in a new BaseGlFilter, destroys the old one after the swap, initialises the
 * new one and gives it the current view size. Only the output size is passed here, whereas
 * onSurfaceChanged also passes the display size.
 */
package com.fennomex.camera.lite.gl;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

class SetModelTask implements Runnable {
    final ImageRenderer renderer;
    final BaseGlFilter model;

    SetModelTask(ImageRenderer renderer, BaseGlFilter model) {
        this.renderer = renderer;
        this.model = model;
    }

    @Override
    public void run() {
        BaseGlFilter oldModel = renderer.model;
        renderer.model = model;
        if (oldModel != null) {
            oldModel.destroy();
        }
        renderer.model.init();
        renderer.model.onOutputSizeChanged(renderer.viewWidth, renderer.viewHeight);
    }
}
