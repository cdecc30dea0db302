/*
 * Runs when the intro slide animation ends and decides what comes next in the splash sequence.
 */
package com.zalrelin.guide.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IntroEndListener extends AnimatorListenerAdapter {
    final SplashController owner;

    IntroEndListener(SplashController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A registered listener, such as PrivacyGuide, takes over; otherwise message 1 reaches
        // SplashController.handleMessage after 1200 ms, which calls proceed.
        if (owner.animListener != null) {
            owner.animListener.onAnimEnd();
        } else {
            if (owner.animated) {
                owner.introView.startAnimation();
            }

            owner.handler.sendEmptyMessageDelayed(1, 1200L);
        }

    }
}
