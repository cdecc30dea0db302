/*
 * Scales every sticker by the same factor about the gesture focus point. The layout then reacts
 * before the view requests layout, redraws and notifies that the stickers were transformed.
 */
package com.fennomex.camera.lite.sticker;

import com.fennomex.camera.lite.gesture.OnGestureScaleListener;

import java.util.List;

class StickerLayoutScaleListener implements OnGestureScaleListener {
    final StickerLayout sticker;

    StickerLayoutScaleListener(StickerLayout sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onScale(float scale, float xCenter, float yCenter) {
        if (sticker.mStickerView == null) {
            return;
        }
        List<Sticker> stickers = sticker.mStickerView.getStickerList();
        if (stickers == null) {
            return;
        }
        for (Sticker item : stickers) {
            // The same factor is passed for x and y, so each sticker keeps its aspect ratio.
            sticker.mStickerView.scaleSticker(item, scale, scale, xCenter, yCenter);
        }
        sticker.onStickersScaled();
        sticker.mStickerView.requestLayout();
        sticker.mStickerView.invalidate();
        sticker.mStickerView.notifyStickersTransformed();
    }
}
