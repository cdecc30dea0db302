/*
 * Posted by LoopAnimListener to start the next play of the guide's rotation-based hand animation.
 */
package com.fennomex.floatview;

class LoopAnimRunnable implements Runnable {

    final LoopAnimListener owner;

    LoopAnimRunnable(LoopAnimListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.owner.playByRotation();
    }
}
