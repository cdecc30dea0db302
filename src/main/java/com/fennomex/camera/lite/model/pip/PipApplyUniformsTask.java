/*
 * Queued with runOnDraw to push all four pip uniforms from current field values.
 */
package com.fennomex.camera.lite.model.pip;

class PipApplyUniformsTask implements Runnable {
    final CameraPipFilter owner;

    PipApplyUniformsTask(CameraPipFilter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.applyUniforms();
    }
}
