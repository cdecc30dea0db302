/*
 * Slider listener that stores the alpha slider value on BlendView and re-applies the vignetted
 * foreground to the preview sticker with that opacity.
 */
package com.fennomex.camera.lite.blend;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.fennomex.camera.lite.blend.a.StickerItem;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    final BlendView view;

    AlphaSeekListener(BlendView blendView) {
        view = blendView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.alphaProgress = progress;
        if (view.bitmap == null) {
            return;
        }
        // The vignette radius comes from the scale slider, not this one: scaleProgress 50 on a
        // 1000-pixel-high bitmap gives 70/150 × 1000 ≈ 466.7.
        float vignette = ((view.scaleProgress + 20) / 150f) * view.bitmap.getHeight();
        Bitmap bitmap = VignetteUtils.applyVignette(view.bitmap, vignette);
        StickerItem stickerItem = view.previewView.getItem();
        if (stickerItem != null) {
            // Maps progress to a 0–255 alpha, so 80 gives 204 and 100 gives 255.
            int i = (int) (((float) view.alphaProgress / 100.0f) * 255.0f);
            stickerItem.setAlpha(i);
            stickerItem.setBitmap(bitmap);
        }
        view.previewView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
