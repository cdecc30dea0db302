/*
 * Applies each value of startSwing's animator as in-plane rotation of the guide image. It zeroes X
 * and Y tilt so leftovers from the tilt animation do not mix in.
 */
package com.pribetix.camera.composition.view;

import android.animation.ValueAnimator;

class GuideSpinListener implements ValueAnimator.AnimatorUpdateListener {
    final Composition3DGuide guide;

    GuideSpinListener(Composition3DGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        guide.guideImage.setRotation(value);
        guide.guideImage.setRotationX(0);
        guide.guideImage.setRotationY(0);
    }
}
