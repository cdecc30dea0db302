/*
 * When run, loads four asset images into the first four slots of a HefeFilter's texture array. The
 * third goes through the compressed-texture loader because its asset is a .pkm file rather than a
 * PNG.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class HefeTextureLoader implements Runnable {
    final HefeFilter filter;

    HefeTextureLoader(HefeFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.textures[0] = AssetBitmapLoader.loadTexture(filter.context, "filter/edgeburn.png");

        filter.textures[1] = AssetBitmapLoader.loadTexture(filter.context, "filter/hefemap.png");

        filter.textures[2] = AssetBitmapLoader.loadCompressedTexture(filter.context, "filter/hefemetal.pkm");

        filter.textures[3] = AssetBitmapLoader.loadTexture(filter.context, "filter/hefesoftlight.png");
    }
}
