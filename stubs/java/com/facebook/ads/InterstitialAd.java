// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAd): a plain local full-screen ad, see FullScreenAds.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAds {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    @Override
    void onOpened() {
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
    }

    @Override
    void onClosed() {
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
    }
}
