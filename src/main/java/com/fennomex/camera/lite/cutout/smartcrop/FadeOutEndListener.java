/*
 * Hides the pen-tip preview once its fade-out animation ends, using GONE so the view leaves the
 * layout rather than staying transparent.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class FadeOutEndListener extends AnimationListenerAdapter {
    final SmartCropSeekBarListener seekBarListener;

    FadeOutEndListener(SmartCropSeekBarListener smartCropSeekBarListener) {
        this.seekBarListener = smartCropSeekBarListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.seekBarListener.crop.mPenTipView.setVisibility(View.GONE);
    }
}
