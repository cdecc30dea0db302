/*
 * Draw-time task that puts the pip filter's source texture on unit 5 and points sourceImage at it;
 * with an id of -1 it binds nothing.
 */
package com.fennomex.camera.lite.model.pip;

import android.opengl.GLES20;

class BindSourceTextureTask implements Runnable {
    final CameraPipFilter owner;

    BindSourceTextureTask(CameraPipFilter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.sourceTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, owner.sourceTextureId);
            GLES20.glUniform1i(owner.sourceImageLocation, 5);
        }
    }
}
