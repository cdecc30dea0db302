/*
 * A Runnable that loads one filter's lookup-table texture into its owning LutFilter, picking the
 * asset file by the filter's id. It makes GLES20 calls, so it has to run on a thread with a
 * current GL context.
 */
package com.fennomex.camera.lite.model.lut;

import android.opengl.GLES20;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;
import com.fennomex.camera.lite.model.filter.helper.Filter;

class FilterLutLoader implements Runnable {
    final LutFilter owner;
    final Filter filter;

    FilterLutLoader(LutFilter filter, Filter filter1) {
        this.owner = filter;
        this.filter = filter1;
    }

    @Override
    public void run() {
        // A textureId of -1 means no texture has been loaded yet. Returning early here stops
        // repeated runs from loading the texture again.
        if (owner.textureId != -1) {
            return;
        }
        // Texture unit 3 is selected before loading, so the loader's texture calls act on that
        // unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        switch (filter.id) {
            case 200001:
                owner.textureId = AssetBitmapLoader.loadPkm(owner.context, "filter/LUT_00015.pkm");
                break;
            case 200002:
                owner.textureId = AssetBitmapLoader.loadPkm(owner.context, "filter/LUT_00023.pkm");
                break;
            case 200003:
                owner.textureId = AssetBitmapLoader.loadPkm(owner.context, "filter/LUT_10002.pkm");
                break;
            case 200004:
                owner.textureId = AssetBitmapLoader.loadPng(owner.context, "filter/LUT_10003.png");
                break;
            case 200070:
                owner.textureId = AssetBitmapLoader.loadPng(owner.context, "filter/nomo_35.png");
                break;
            case 200059:
                owner.textureId = AssetBitmapLoader.loadPng(owner.context, "filter/lut_nomo.png");
                break;
            case 200058:
                owner.textureId = AssetBitmapLoader.loadPkm(owner.context, "filter/lut_quincy.pkm");
                break;
            // An id not listed above leaves textureId at -1, so a later run will try to load
            // again.
            default:
                break;
        }
    }
}
