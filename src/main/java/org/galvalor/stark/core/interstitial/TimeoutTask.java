/*
 * Runnable posted by the interstitial timeout that calls onTimeout on the ad that created it.
 */
package org.galvalor.stark.core.interstitial;

 class TimeoutTask implements Runnable {
    final InterstitialAd2 owner;


    TimeoutTask(InterstitialAd2 owner) {
        this.owner = owner;
    }

    @Override public void run() {
        this.owner.onTimeout();
    }
}
