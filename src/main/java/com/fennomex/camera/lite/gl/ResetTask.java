/*
 * Runnable that resets the renderer's filter group and recomputes sizes; it does nothing when
 * filterGroup2 is null.
 */
package com.fennomex.camera.lite.gl;

class ResetTask implements Runnable {
    final CameraRenderer2 renderer;

    ResetTask(CameraRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        if (renderer.filterGroup2 == null) {
            return;
        }
        renderer.filterGroup2.reset();
        renderer.refreshFilterSizes();
    }
}
