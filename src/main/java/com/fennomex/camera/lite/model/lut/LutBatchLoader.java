/*
 * Loads each asset path of a LutBatch into the textures slot with the same index. The textures
 * array must be at least as long as paths.
 */
package com.fennomex.camera.lite.model.lut;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class LutBatchLoader implements Runnable {
    final LutBatch owner;

    LutBatchLoader(LutBatch batch) {
        this.owner = batch;
    }

    @Override
    public void run() {
        for (int i = 0; i < owner.paths.length; i++) {
            owner.textures[i] = AssetBitmapLoader.loadTexture(owner.context, owner.paths[i]);
        }
    }
}
