package com.pribetix.camera.view.posterpip;

import android.view.animation.Animation;

/**
 * When the mask fade of the renderer ends, the view is redrawn once more with the final offsets.
 */
class VxAnimtionListener implements Animation.AnimationListener {
    final NomoChangeRenderer view;

    VxAnimtionListener(NomoChangeRenderer renderer) {
        view = renderer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.invalidateView();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
