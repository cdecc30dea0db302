/*
 * Restarts the hand and pulse sets together on the CommunityHandView, reached through the loop
 * listener and its runner. The listeners already attached to the sets stay in place.
 */
package com.fennomex.floatview;

class HandLoopStarter implements Runnable {

    final HandLoopAnimListener owner;

    HandLoopStarter(HandLoopAnimListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.owner.hand.handImage.startAnimation(owner.owner.hand.handAnimation);
        owner.owner.hand.handBackground.startAnimation(owner.owner.hand.pulseAnimation);
    }
}
