/*
 * Wraps one sticker change as a Runnable. The view, sticker, index and value are captured at
 * construction and passed unchanged to applyStickerChange when it runs.
 */
package com.fennomex.camera.lite.sticker;

class StickerDrawTask implements Runnable {
    final StickerView view;
    final Sticker sticker;
    final int index ;
    final float value;
    StickerDrawTask(
            StickerView view, Sticker sticker, int index, float value

    ) {
        this.view = view;
        this.sticker = sticker;
        this.index = index;
        this.value = value;
    }

    @Override
    public void run() {
        view.applyStickerChange(sticker, index, value);
    }
}
