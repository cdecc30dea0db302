/*
 * Loads the curve map into slot 0 and the vignette map into slot 1 of the owning WaldenFilter,
 * which binds them to inputImageTexture2 and inputImageTexture3.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class WaldenTextureLoader implements Runnable {

    final WaldenFilter owner;

    WaldenTextureLoader(WaldenFilter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.textureIds[0] = AssetBitmapLoader.loadTexture(owner.context, "filter/walden_map.png");
        owner.textureIds[1] = AssetBitmapLoader.loadTexture(owner.context, "filter/vignette_map.png");
    }
}
