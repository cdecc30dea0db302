package org.galvalor.stark.display.adapter;

import io.display.sdk.callback.b_2;

import org.galvalor.stark.core.ErrorCode;

class DisplayReadyListener implements b_2 {
    final DisplayLoaderListener loaderListener;

    DisplayReadyListener(DisplayLoaderListener displayLoaderListener) {
        loaderListener = displayLoaderListener;
    }

    @Override
    public void a(io.display.sdk.a.a_2 loadedAd) {
        // The ad is stored before success is reported, so isAdLoaded() and show() see it once
        // listeners are told.
        loaderListener.ad.readyAd = loadedAd;
        loaderListener.ad.succeed(loaderListener.ad);
    }

    @Override
    public void onFailedToLoad() {
        loaderListener.ad.fail(ErrorCode.NETWORK_NO_FILL);
    }
}
