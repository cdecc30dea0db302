/*
 * Loads BrooklynFilter's three asset images as textures into its textureIds; BrooklynFilter hands
 * it to runOnDraw. Slot order must match the samplers: curve 1, overlay map, curve 2.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class BrooklynTextureLoader implements Runnable {

    final BrooklynFilter filter;

    BrooklynTextureLoader(BrooklynFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.textureIds[0] = AssetBitmapLoader.loadTexture(filter.context, "filter/brooklynCurves1.png");
        filter.textureIds[1] = AssetBitmapLoader.loadTexture(filter.context, "filter/filter_map_first.png");
        filter.textureIds[2] = AssetBitmapLoader.loadTexture(filter.context, "filter/brooklynCurves2.png");
    }

}
