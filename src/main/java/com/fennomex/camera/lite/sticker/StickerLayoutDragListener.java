/*
 * Moves every sticker in the layout's sticker view by the same drag delta, then requests layout
 * and a redraw. A zero delta, or a missing view or list, does nothing.
 */
package com.fennomex.camera.lite.sticker;

import com.fennomex.camera.lite.gesture.OnGestureDragListener;

import java.util.List;

class StickerLayoutDragListener implements OnGestureDragListener {
    final StickerLayout sticker;

    StickerLayoutDragListener(StickerLayout sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onDrag(float dx, float dy) {//拖动
        float xx = dx;
        float yy = dy;
        if (xx != 0 || yy != 0) {
            if (sticker.mStickerView == null) {
                return;
            }
            List<Sticker> stickers = sticker.mStickerView.getStickerList();
            if (stickers == null) {
                return;
            }
            for (Sticker item : stickers) {
                // Every sticker moves together, so their positions relative to each other are
                // kept.
                sticker.mStickerView.translateSticker(item, xx, yy);
            }
            sticker.mStickerView.requestLayout();
            sticker.mStickerView.invalidate();
        }
    }

    /**
     * Fling velocity is ignored, so movement stops when the drag ends.
     */
    @Override
    public void onDragEnd(float velocityX, float velocityY) {
    }
}
