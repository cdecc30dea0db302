/*
 * Parses the script's video URI string on the bridge's handler thread and hands it to the ad's
 * playVideo.
 */
package io.display.sdk.mraid;

import android.net.Uri;

class PlayVideoRunnable implements Runnable {

    final MraidBridge bridge;
    final String uri;

    PlayVideoRunnable(MraidBridge bridge, String uri) {
        this.bridge = bridge;
        this.uri = uri;
    }

    @Override
    public void run() {
        bridge.mraidAd.playVideo(Uri.parse(uri));
    }
}
