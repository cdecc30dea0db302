/*
 * Hides the menu buttons as soon as the hide animation starts. For each button it clears any
 * running animation and makes it invisible. It also turns off clicks on the home, poster-list,
 * more and beauty buttons, and on switch-camera when that button is allowed. The end and repeat
 * callbacks do nothing.
 */
package com.fennomex.camera.lite.views.cameracontrols;

import android.view.View;
import android.view.animation.Animation;

class HideButtonsAnimationListener implements Animation.AnimationListener {
    final MenuControlView view;

    HideButtonsAnimationListener(MenuControlView mcv) {
        view = mcv;
    }

    public void onAnimationStart(Animation animation) {
        view.homeButton.clearAnimation();
        view.homeButton.setVisibility(View.INVISIBLE);
        view.posterListButton.clearAnimation();
        view.posterListButton.setVisibility(View.INVISIBLE);
        view.moreButton.clearAnimation();
        view.moreButton.setVisibility(View.INVISIBLE);
        view.beautyToggleButton.clearAnimation();
        view.beautyToggleButton.setVisibility(View.INVISIBLE);
        view.timerToggleButton.clearAnimation();
        view.timerToggleButton.setVisibility(View.INVISIBLE);
        // The switch-camera button is changed only when canSwitchCamera is set; otherwise it keeps
        // its current visibility and clickability.
        if (view.canSwitchCamera) {
            view.switchCamera.clearAnimation();
            view.switchCamera.setVisibility(View.INVISIBLE);
            view.switchCamera.setClickable(false);
        }
        view.homeButton.setClickable(false);
        view.posterListButton.setClickable(false);
        view.moreButton.setClickable(false);
        view.beautyToggleButton.setClickable(false);
    }

    /**
     * The buttons stay hidden after the animation, and nothing in this listener restores them.
     */
    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
