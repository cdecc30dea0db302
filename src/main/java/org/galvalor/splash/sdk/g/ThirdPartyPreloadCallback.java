/*
 * Handles the result of one non-Wi-Fi preload step and stores the next index under the non-Wi-Fi
 * key. On success it flags the URL as cached and stops. On failure it moves straight on to the
 * next URL, and the counter resets to 0 once the last index is passed.
 */
package org.galvalor.splash.sdk.g;

import android.content.Context;

import org.galvalor.splash.sdk.h.SplashPrefs;

import java.util.List;

final class ThirdPartyPreloadCallback implements FileLoadTarget.ImageLoadListener {

    final Context context;
    /**
     * This is the AdOption list built by InterstitialPreloader, handed back unchanged when the
     * chain continues.
     */
    final List items;
    final String url;
    final int index;

    ThirdPartyPreloadCallback(String url, Context context, int index, List items) {
        this.url = url;
        this.context = context;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onImageReady() {
        // The URL is the prefs key that preloadThirdPartyImage checks, so this URL is skipped on
        // later runs.
        SplashPrefs.setBooleanValue(context, url, true);
        final int next = index + 1;
        // The resume point is saved, but no download follows. Example: index 1 of 3 saves 2, so
        // the next preload call starts there.
        if (next >= items.size()) {
            SplashPrefs.setIntValue(context, "sp_interstitial_load_3rd_image_count", 0);
        } else {
            SplashPrefs.setIntValue(context, "sp_interstitial_load_3rd_image_count", next);
        }
    }

    @Override
    public void onImageFailed() {
        // A failed URL is not flagged, so it will be tried again when the counter comes round to
        // it.
        final int next = index + 1;
        if (next >= items.size()) {
            SplashPrefs.setIntValue(context, "sp_interstitial_load_3rd_image_count", 0);
        } else {
            SplashPrefs.setIntValue(context, "sp_interstitial_load_3rd_image_count", next);
            InterstitialPreloader.preloadThirdPartyImage(items, context, next);
        }
    }
}
