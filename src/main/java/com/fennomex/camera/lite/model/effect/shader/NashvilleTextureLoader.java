/*
 * When run, loads the Nashville map asset as a texture and stores its name in the filter's single
 * slot.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class NashvilleTextureLoader implements Runnable {
    final NashvilleFilter filter;

    NashvilleTextureLoader(NashvilleFilter nashvilleFilter) {
        filter = nashvilleFilter;
    }

    @Override
    public void run() {
        filter.textures[0] = AssetBitmapLoader.loadTexture(filter.context, "filter/nashvillemap.png");
    }
}
