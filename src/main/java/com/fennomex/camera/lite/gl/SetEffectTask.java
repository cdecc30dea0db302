/*
 * Runnable that sets effect type 2 on the renderer's filter group and recomputes sizes, doing
 * nothing when the group is null.
 */
package com.fennomex.camera.lite.gl;

class SetEffectTask implements Runnable {
    final CameraRenderer2 renderer;

    SetEffectTask(CameraRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        if (renderer.filterGroup2 == null) {
            return;
        }
        renderer.filterGroup2.setEffectType(renderer.context, 2);
        renderer.refreshFilterSizes();
    }
}
