/*
 * Queued with runOnDraw to load the mask texture if needed and push uniforms.
 */
package com.fennomex.camera.lite.model.pip;

class MaskRefreshTask implements Runnable {
    final CameraMaskFilter owner;

    MaskRefreshTask(CameraMaskFilter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateMaskState();
    }
}
