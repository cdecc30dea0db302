/*
 * Chains the splash sequence: when the circular reveal ends, the controller's background color
 * animation starts, which in turn leads to the content slide-ins.
 */
package com.zalrelin.guide.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RevealEndListener extends AnimatorListenerAdapter {
    final SplashController owner;

    RevealEndListener(SplashController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.startBackgroundAnimation();
    }
}
