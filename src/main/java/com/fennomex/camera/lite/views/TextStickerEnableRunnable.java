/*
 * Each time it runs, sets stickerEnabled to true on the TextStickerView given at construction.
 */
package com.fennomex.camera.lite.views;

class TextStickerEnableRunnable implements Runnable {
    final TextStickerView textStickerView;

    TextStickerEnableRunnable(TextStickerView textStickerView) {
        this.textStickerView = textStickerView;
    }

    @Override
    public void run() {
        textStickerView.stickerEnabled = true;
    }
}
