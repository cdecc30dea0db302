/*
 * Forwards MoPub native impression and click events to the wrapped MopubStaticNativeAd, ignoring
 * the View argument.
 */
package org.galvalor.stark.mopub.adapter;

import android.view.View;

import com.mopub.nativeads.NativeAd;

class MopubNativeListener implements NativeAd.MoPubNativeEventListener {

    final MopubNative.MopubStaticNativeAd ad;

    MopubNativeListener(MopubNative.MopubStaticNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onImpression(View view) {
        ad.notifyAdImpressed();
    }

    @Override
    public void onClick(View view) {
        ad.notifyAdClicked();
    }
}
