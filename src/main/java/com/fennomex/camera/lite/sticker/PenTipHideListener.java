/*
 * Hides the layout's pen tip view once its animation ends. It uses GONE, so the view also stops
 * taking layout space.
 */
package com.fennomex.camera.lite.sticker;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class PenTipHideListener extends AnimationListenerAdapter {
    final StickerLayout sticker;

    PenTipHideListener(StickerLayout sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        sticker.mPenTipView.setVisibility(View.GONE);
    }
}
