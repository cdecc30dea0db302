/*
 * Runnable that recomputes the renderer's filter sizes only when filterGroup2 exists and holds at
 * least one filter.
 */
package com.fennomex.camera.lite.gl;

class RefreshCheckTask implements Runnable {
    final CameraRenderer2 renderer;

    RefreshCheckTask(CameraRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        if (renderer.filterGroup2 == null || renderer.filterGroup2.getFilters() == null || renderer.filterGroup2.getFilters().size() <= 0) {
            return;
        }
        renderer.refreshFilterSizes();
    }
}
