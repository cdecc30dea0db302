/*
 * Runnable that destroys the renderer's secondary filter if present, sets it to null and
 * recomputes filter sizes.
 */
package com.fennomex.camera.lite.gl;

class ClearLayerTask implements Runnable {
    final CameraRenderer2 renderer;

    ClearLayerTask(CameraRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        if (renderer.secondaryFilter != null) {
            renderer.secondaryFilter.destroy();
        }
        renderer.secondaryFilter = null;
        renderer.refreshFilterSizes();
    }
}
