/*
 * Starts one round of the hand and pulse animations on a CommunityHandView and attaches the
 * listeners that toggle visibility and loop the hand.
 */
package com.fennomex.floatview;

import android.view.View;

class HandAnimationRunner implements Runnable {

    final CommunityHandView hand;

    HandAnimationRunner(CommunityHandView hand) {
        this.hand = hand;
    }

    @Override
    public void run() {
        hand.handImage.setVisibility(View.VISIBLE);
        // Before the first layout no sets exist yet, so the hand is only shown.
        if (hand.handAnimation == null) {
            return;
        }
        hand.handImage.startAnimation(hand.handAnimation);
        hand.handBackground.startAnimation(hand.pulseAnimation);
        hand.pulseAnimation.setAnimationListener(new HandViewAnimListener(this));
        hand.handAnimation.setAnimationListener(new HandLoopAnimListener(this));
    }


}
