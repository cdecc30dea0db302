/*
 * Receives a single ad's load result. On success it stores the Ad in readyAd and reports success
 * with succeed(); on failure it reports NETWORK_NO_FILL, reaching the interstitial through its
 * loader listener.
 */
package org.galvalor.stark.display.adapter;

import io.display.sdk.ads.Ad;
import io.display.sdk.callback.AdLoadListener;

import org.galvalor.stark.core.ErrorCode;

class DisplayReadyListener implements AdLoadListener {
    final DisplayLoaderListener loaderListener;

    DisplayReadyListener(DisplayLoaderListener displayLoaderListener) {
        loaderListener = displayLoaderListener;
    }

    @Override
    public void onLoaded(Ad loadedAd) {
        loaderListener.ad.readyAd = loadedAd;
        loaderListener.ad.succeed(loaderListener.ad);
    }

    @Override
    public void onFailedToLoad() {
        loaderListener.ad.fail(ErrorCode.NETWORK_NO_FILL);
    }
}
