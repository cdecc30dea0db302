/*
 * After the fragment's GL texture view is laid out, detaches itself and scales the view evenly by
 * the fragment's scale around its top-left corner.
 */
package com.pribetix.camera.sticker.ui;

import android.util.Log;
import android.view.ViewTreeObserver;

public final class TextureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickerFragment fragment;

    @Override
    public void onGlobalLayout() {
        if (StickerFragment.isDebug()) {
            Log.d("StickerFragment", "mGLTextureView onGlobalLayout() called");
        }
        // Removed on the first call, so the scale is applied once per registration.
        StickerFragment.getGlTextureView(fragment).getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);

        // A pivot of (0,0) keeps the top-left corner fixed. With scale 0.5 the view shrinks toward
        // that corner, and a point at (200,100) draws at (100,50).
        StickerFragment.getGlTextureView(fragment).setPivotX(0);
        StickerFragment.getGlTextureView(fragment).setPivotY(0);

        StickerFragment.getGlTextureView(fragment).setScaleX(StickerFragment.getScale(fragment));
        StickerFragment.getGlTextureView(fragment).setScaleY(StickerFragment.getScale(fragment));
    }

    TextureLayoutListener(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
