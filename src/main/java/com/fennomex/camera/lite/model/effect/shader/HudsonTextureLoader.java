/*
 * When run, fills HudsonFilter's three texture slots from asset images. Slot order decides which
 * sampler each image feeds: slot 0 goes to inputImageTexture2, up to slot 2 for
 * inputImageTexture4.
 */
package com.fennomex.camera.lite.model.effect.shader;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;

class HudsonTextureLoader implements Runnable {
    final HudsonFilter filter;

    HudsonTextureLoader(HudsonFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.textures[0] = AssetBitmapLoader.loadTexture(filter.context, "filter/hudsonbackground.png");

        filter.textures[1] = AssetBitmapLoader.loadTexture(filter.context, "filter/overlaymap.png");

        filter.textures[2] = AssetBitmapLoader.loadTexture(filter.context, "filter/hudsonmap.png");
    }
}
