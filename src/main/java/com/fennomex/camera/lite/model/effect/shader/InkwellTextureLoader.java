/*
 * When run, loads the inkwell map asset and stores the resulting texture in the filter's only
 * texture slot.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class InkwellTextureLoader implements Runnable{
    final InkwellFilter filter;

    InkwellTextureLoader(InkwellFilter inkwellFilter) {
        filter = inkwellFilter;
    }

    @Override
    public void run() {
        filter.textures[0] = AssetBitmapLoader.loadTexture(filter.context, "filter/inkwellmap.png");
    }
}
