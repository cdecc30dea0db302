/*
 * Runnable that loads two filter asset images through AssetBitmapLoader and writes the returned
 * ids into slots 0 and 1 of the owner's textureIds, replacing what was there.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class ValenciaTextureLoader implements Runnable {

    final RotationTransforms owner;

    ValenciaTextureLoader(RotationTransforms owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.textureIds[0] = AssetBitmapLoader.loadTexture(owner.context, "filter/valenciamap.png");
        owner.textureIds[1] = AssetBitmapLoader.loadTexture(owner.context, "filter/valenciagradientmap.png");
    }
}
