/*
 * Handles the result of one Wi-Fi preload step, storing the next index under the Wi-Fi key. Both
 * success and failure advance and go on to the next URL, so on Wi-Fi the chain runs until the last
 * index. Only a success flags the URL as cached.
 */
package org.galvalor.splash.sdk.g;

import android.content.Context;

import org.galvalor.splash.sdk.h.SplashPrefs;

import java.util.List;

final class WifiPreloadCallback implements FileLoadTarget.ImageLoadListener {

    final Context context;
    final List items;
    final String url;
    final int index;

    WifiPreloadCallback(String url,Context context, int index, List items) {
        this.url = url;
        this.context = context;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onImageReady() {
        // Marking the URL by its own string makes the preloader skip it on every later pass.
        SplashPrefs.setBooleanValue(context, url, true);
        final int next = index + 1;
        // Example: with 4 URLs and index 3, next is 4, so the counter goes back to 0 and the chain
        // ends. With index 1 it saves 2 and downloads index 2.
        if (next >= items.size()) {
            SplashPrefs.setIntValue(context, "sp_interstitial_load_wifi_image_count", 0);
        } else {
            SplashPrefs.setIntValue(context, "sp_interstitial_load_wifi_image_count", next);
            InterstitialPreloader.preloadWifiImage(items, context, next);
        }
    }

    @Override
    public void onImageFailed() {
        // A failure advances exactly like a success but leaves the URL unflagged, so it is retried
        // on a later cycle.
        final int next = index + 1;
        if (next >= items.size()) {
            SplashPrefs.setIntValue(context, "sp_interstitial_load_wifi_image_count", 0);
        } else {
            SplashPrefs.setIntValue(context, "sp_interstitial_load_wifi_image_count", next);
            InterstitialPreloader.preloadWifiImage(items, context, next);
        }
    }
}
