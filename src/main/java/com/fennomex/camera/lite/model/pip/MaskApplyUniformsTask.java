/*
 * Queued with runOnDraw to push the mask filter's hasMask and imageRange uniforms.
 */
package com.fennomex.camera.lite.model.pip;

class MaskApplyUniformsTask implements Runnable {
    final CameraMaskFilter owner;

    MaskApplyUniformsTask(CameraMaskFilter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.applyUniforms();
    }
}
