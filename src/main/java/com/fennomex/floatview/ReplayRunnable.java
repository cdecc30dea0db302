/*
 * Posted by RepeatAnimListener to start the guide's rotation-based hand animation again.
 */
package com.fennomex.floatview;

 class ReplayRunnable implements Runnable {

    final RepeatAnimListener owner;

    ReplayRunnable(RepeatAnimListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.owner.playByRotation();
    }
}
