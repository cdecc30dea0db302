/*
 * Passes the orientation properties string from the ad script to the ad unchanged, on the bridge's
 * handler thread rather than the script's.
 */
package io.display.sdk.mraid;

class SetOrientationRunnable implements Runnable {

    final MraidBridge bridge;
    final String properties;

    SetOrientationRunnable(MraidBridge bridge, String properties) {
        this.bridge = bridge;
        this.properties = properties;
    }

    @Override
    public void run() {
        bridge.mraidAd.setOrientationProperties(properties);
    }
}
