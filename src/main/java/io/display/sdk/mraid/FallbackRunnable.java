/*
 * Runs on the bridge's handler: marks the ad not viewable and hidden, then switches it to its
 * fallback.
 */
package io.display.sdk.mraid;

class FallbackRunnable implements Runnable {

    final MraidBridge bridge;

    FallbackRunnable(MraidBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.mraidAd.setViewable(false);
        bridge.mraidAd.setState("hidden");
        bridge.mraidAd.useFallback();
    }
}
