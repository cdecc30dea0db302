/*
 * Callbacks for the down, move and up phases of a touch on a sticker view, each receiving the view
 * and the raw event.
 */
package com.fennomex.camera.lite.sticker;

import android.view.MotionEvent;

public interface StickerTouchListener {
    void onDown(StickerView stickerView, MotionEvent motionEvent);

    void onMove(StickerView stickerView, MotionEvent motionEvent);

    void onUp(StickerView stickerView, MotionEvent motionEvent);
}
