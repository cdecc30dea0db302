package org.galvalor.stark.display.adapter;

import android.util.Log;

import io.display.sdk.AdQueue;
import io.display.sdk.callback.AdRequestCallback;
import io.display.sdk.exception.AdLockException;

import org.galvalor.stark.core.ErrorCode;

class DisplayLoaderListener implements AdRequestCallback {
    final DisplayInterstitial.DisplaynterstitialAd ad;

    DisplayLoaderListener(DisplayInterstitial.DisplaynterstitialAd displaynterstitialAd) {
        ad = displaynterstitialAd;
    }

    @Override
    public void onRequested() {
        ad.fail(ErrorCode.NETWORK_NO_FILL);
    }

    /**
     * The received object is kept and the ready listener registered before load() is called, so a
     * callback raised during load() reaches this adapter.
     */
    @Override
    public void onResponse(AdQueue adQueue) {
        ad.loadedAd = adQueue;
        ad.loadedAd.setListener(new DisplayReadyListener(this));
        try {
            ad.loadedAd.load();
        } catch (AdLockException e) {
            Log.e(getClass().getSimpleName(), "Loading Exception: " + e.getLocalizedMessage());
            ad.fail(ErrorCode.NETWORK_NO_FILL);
        }
    }
}
