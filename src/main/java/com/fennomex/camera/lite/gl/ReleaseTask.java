/*
 * Runnable that destroys and clears both the filter group and the secondary filter, then deletes
 * the texture and sets its id to -1. The null checks in the other renderer tasks then turn them
 * into no-ops.
 */
package com.fennomex.camera.lite.gl;

import android.opengl.GLES20;

class ReleaseTask implements Runnable {
    final CameraRenderer2 renderer;

    ReleaseTask(CameraRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        if (renderer.filterGroup2 != null) {
            renderer.filterGroup2.destroy();
            renderer.filterGroup2 = null;
        }
        if (renderer.secondaryFilter != null) {
            renderer.secondaryFilter.destroy();
            renderer.secondaryFilter = null;
        }
        GLES20.glDeleteTextures(1, new int[]{renderer.textureId}, 0);
        renderer.textureId = -1;
    }
}
