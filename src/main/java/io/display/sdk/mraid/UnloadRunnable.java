/*
 * Destroys the bridge's ad when run on the bridge's handler.
 */
package io.display.sdk.mraid;

class UnloadRunnable implements Runnable {

    final MraidBridge bridge;

    UnloadRunnable(MraidBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.mraidAd.destroy();
    }
}
