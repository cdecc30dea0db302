/*
 * Queued with runOnDraw to load the frame if missing, refresh frameRange and push uniforms.
 */
package com.fennomex.camera.lite.model.pip;

class RefreshPipStateTask implements Runnable {
    final CameraPipFilter owner;

    RefreshPipStateTask(CameraPipFilter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateFrameState();
    }
}
