/*
 * Runnable that loads the two lookup images from assets and stores the returned texture ids at
 * indexes 0 and 1 of the filter's textures array.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class NeventoTextureLoader implements Runnable {
    final NeventoFilter filter;

    NeventoTextureLoader(NeventoFilter filter) {
        this.filter = filter;
    }

    public void run() {
        filter.textures[0] = AssetBitmapLoader.loadTexture(filter.context, "filter/neventomap.png");
        filter.textures[1] = AssetBitmapLoader.loadTexture(filter.context, "filter/neventoblowout.png");
    }
}
