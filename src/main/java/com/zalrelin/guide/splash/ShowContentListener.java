/*
 * After the background color animation ends, starts the logo, title and intro slide-ins at the
 * same time; the end of the intro animation then drives the next step.
 */
package com.zalrelin.guide.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowContentListener extends AnimatorListenerAdapter {
    final SplashController owner;

    ShowContentListener(SplashController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.animateLogo();
        owner.animateTitle();
        owner.animateIntro();
    }
}
