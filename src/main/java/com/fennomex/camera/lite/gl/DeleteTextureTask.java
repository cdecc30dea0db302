/*
 * Runnable that deletes the ImageRenderer's texture and resets textureId to -1; ImageRenderer
 * queues it so it runs on the GL thread.
 */
package com.fennomex.camera.lite.gl;

import android.opengl.GLES20;

class DeleteTextureTask implements Runnable {
    final ImageRenderer renderer;

    DeleteTextureTask(ImageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        GLES20.glDeleteTextures(1, new int[] { renderer.textureId }, 0);
        renderer.textureId = -1;

    }
}
