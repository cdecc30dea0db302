package org.galvalor.stark.display.adapter;

import android.util.Log;

import io.display.sdk.callback.c_2;

import org.galvalor.stark.core.ErrorCode;

class DisplayLoaderListener implements c_2 {
    final DisplayInterstitial.DisplaynterstitialAd ad;

    DisplayLoaderListener(DisplayInterstitial.DisplaynterstitialAd displaynterstitialAd) {
        ad = displaynterstitialAd;
    }

    @Override
    public void a() {
        ad.fail(ErrorCode.NETWORK_NO_FILL);
    }

    /**
     * The received object is kept and the ready listener registered before b() is called, so a
     * callback raised during b() reaches this adapter.
     */
    @Override
    public void a(io.display.sdk.b_2 adQueue) {
        ad.loadedAd = adQueue;
        ad.loadedAd.a(new DisplayReadyListener(this));
        try {
            ad.loadedAd.b();
        } catch (io.display.sdk.c.b_2 e) {
            Log.e(getClass().getSimpleName(), "Loading Exception: " + e.getLocalizedMessage());
        }
    }
}
