/*
 * Loads the curve map into slot 0 and the vignette map into slot 1 of the owning XproFilter, which
 * binds them to inputImageTexture2 and inputImageTexture3.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class XproTextureLoader implements Runnable {

    final XproFilter owner;

    XproTextureLoader(XproFilter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.textureIds[0] = AssetBitmapLoader.loadTexture(owner.context, "filter/xpromap.png");
        owner.textureIds[1] = AssetBitmapLoader.loadTexture(owner.context, "filter/vignettemap_new.png");
    }
}
