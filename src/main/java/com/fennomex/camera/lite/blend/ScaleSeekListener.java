/*
 * Slider listener that stores the scale value on BlendView and rebuilds the vignetted foreground
 * for the preview sticker, reapplying the current alpha.
 */
package com.fennomex.camera.lite.blend;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.fennomex.camera.lite.blend.a.StickerItem;

class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {

    final BlendView view;

    ScaleSeekListener(BlendView blendView) {
        this.view = blendView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.scaleProgress = progress;
        if (view.bitmap == null) {
            return;
        }
        // Progress 0 gives a radius of 20/150 of the bitmap height and progress 100 gives 120/150;
        // at a height of 900 these are 120 and 720 pixels.
        float vignette = ((view.scaleProgress + 20) / 150f) * view.bitmap.getHeight();
        Bitmap bitmap = VignetteUtils.applyVignette(view.bitmap, vignette);
        StickerItem stickerItem = view.previewView.getItem();
        if (stickerItem != null) {
            int i = (int) (((float) view.alphaProgress / 100.0f) * 255.0f);
            stickerItem.setAlpha(i);
            stickerItem.setBitmap(bitmap);
            // Unlike the alpha listener, this one redraws the preview only when a sticker exists.
            view.previewView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
