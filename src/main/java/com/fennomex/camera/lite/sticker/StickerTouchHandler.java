/*
 * Routes StickerView touch phases. Down goes to the view's icon handling, move reports the current
 * sticker to the operation listener when one is set, and up does nothing.
 */
package com.fennomex.camera.lite.sticker;

import android.view.MotionEvent;

public class StickerTouchHandler implements StickerTouchListener {
    public StickerTouchHandler() {

    }

    @Override
    public void onDown(StickerView view, MotionEvent event) {
        view.handleIconDown(event);
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
        if (view.getOnStickerOperationListener() == null)
            return;

        view.getOnStickerOperationListener().onStickerMoving(view.getCurrentSticker());
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {

    }
}
