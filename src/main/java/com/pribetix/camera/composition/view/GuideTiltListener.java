/*
 * Turns each value of the animator built in updateAngles into a 3D tilt of the guide image,
 * reading orientationState every frame to pick the axis.
 */
package com.pribetix.camera.composition.view;

import android.animation.ValueAnimator;

class GuideTiltListener implements ValueAnimator.AnimatorUpdateListener {
    final Composition3DGuide guide;

    GuideTiltListener(Composition3DGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // States 1/2 tilt about X and 3/4 about Y. Other states leave the tilt untouched, while
        // in-plane rotation is reset on every frame.
        if (guide.orientationState == 1 || guide.orientationState == 2) {
            guide.guideImage.setRotationX(value);
            guide.guideImage.setRotationY(0);
        } else if (guide.orientationState == 3 || guide.orientationState == 4) {
            guide.guideImage.setRotationX(0);
            guide.guideImage.setRotationY(value);
        }

        guide.guideImage.setRotation(0);
    }
}
