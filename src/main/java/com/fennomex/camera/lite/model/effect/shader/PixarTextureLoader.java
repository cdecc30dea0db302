/*
 * Runnable that loads the curve image from assets and stores its texture id in the filter's only
 * texture slot.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class PixarTextureLoader implements Runnable {
    final PixarFilter filter;

    PixarTextureLoader(PixarFilter filter) {
        this.filter = filter;
    }

    public void run() {
        filter.textures[0] = AssetBitmapLoader.loadTexture(filter.context, "filter/pixar_curves.png");
    }
}
