/*
 * Runnable that installs a filter in the renderer's filter group, recomputes sizes, then calls
 * onFilterChanged. Sizes are refreshed before the change callback runs.
 */
package com.fennomex.camera.lite.gl;

import com.fennomex.camera.lite.model.filter.helper.Filter;

class ApplyFilterTask implements Runnable {
    final CameraRenderer2 renderer;
    final Filter filter;

    ApplyFilterTask(CameraRenderer2 renderer, Filter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        if (renderer.filterGroup2 == null) {
            return;
        }
        renderer.filterGroup2.setFilter(renderer.context, filter);
        renderer.refreshFilterSizes();
        renderer.onFilterChanged();
    }
}
