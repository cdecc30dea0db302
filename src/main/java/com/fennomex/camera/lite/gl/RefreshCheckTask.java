package com.fennomex.camera.lite.gl;

class RefreshCheckTask implements Runnable {
    final CameraRenderer2 renderer;

    RefreshCheckTask(CameraRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Skips the resize when there is no group or the group has no filters.
        if (renderer.filterGroup == null || renderer.filterGroup.getFilters() == null || renderer.filterGroup.getFilters().size() <= 0) {
            return;
        }
        renderer.refreshFilterSizes();
    }
}
