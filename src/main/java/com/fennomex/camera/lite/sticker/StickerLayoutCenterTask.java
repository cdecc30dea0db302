/*
 * Reads the x and y translation of the sticker view's image matrix. It truncates them to whole
 * pixels and passes them as all four image offsets.
 */
package com.fennomex.camera.lite.sticker;

import android.graphics.Matrix;

class StickerLayoutCenterTask implements Runnable {
    final StickerLayout sticker;

    StickerLayoutCenterTask(StickerLayout sticker) {
        this.sticker = sticker;
    }

    @Override
    public void run() {
        float[] temValues = new float[9];
        sticker.mStickerView.getImageMatrix().getValues(temValues);
        int x = (int) temValues[Matrix.MTRANS_X];
        int y = (int) temValues[Matrix.MTRANS_Y];
        sticker.mStickerView.setImageOffset(x, y, x, y);
    }
}
