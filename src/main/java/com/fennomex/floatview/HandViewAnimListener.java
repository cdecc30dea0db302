/*
 * Shows the hand background while its pulse animation runs and hides it when the pulse ends.
 * INVISIBLE rather than GONE keeps the background's space in the layout, so the hand's position,
 * taken from the background, still holds.
 */
package com.fennomex.floatview;

import android.view.View;
import android.view.animation.Animation;

class HandViewAnimListener implements Animation.AnimationListener {

    final HandAnimationRunner owner;

    HandViewAnimListener(HandAnimationRunner runner) {
        this.owner = runner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.hand.handBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.hand.handBackground.setVisibility(View.INVISIBLE);
    }
}
