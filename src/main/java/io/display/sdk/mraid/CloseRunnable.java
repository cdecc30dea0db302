/*
 * Closes the ad on the bridge's handler: marks it not viewable, sets state hidden, then destroys
 * it.
 */
package io.display.sdk.mraid;

class CloseRunnable implements Runnable {

    final MraidBridge bridge;

    CloseRunnable(MraidBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.mraidAd.setViewable(false);
        bridge.mraidAd.setState("hidden");
        bridge.mraidAd.destroy();
    }
}
