/*
 * Parses the script's URI string on the bridge's handler thread and passes it to the ad's openUrl.
 */
package io.display.sdk.mraid;

import android.net.Uri;

class OpenUriRunnable implements Runnable {

    final MraidBridge bridge;
    final String uri;

    OpenUriRunnable(MraidBridge bridge, String uri) {
        this.bridge = bridge;
        this.uri = uri;
    }

    @Override
    public void run() {
        bridge.mraidAd.openUrl(Uri.parse(uri));
    }
}
