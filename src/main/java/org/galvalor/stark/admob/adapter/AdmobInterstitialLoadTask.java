/*
 * Creates and loads an AdMob interstitial for a static interstitial ad, and is meant to be posted
 * as a Runnable. It stores the new SDK object on the ad before loading so the listener and the
 * show task can reach it. It attaches a listener that reports back through this task, and it asks
 * for non-personalized ads when consent says ads are not personalized.
 */
package org.galvalor.stark.admob.adapter;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.galvalor.stark.openapi.PersonalizedAdConsent;

class AdmobInterstitialLoadTask implements Runnable {
    final AdmobInterstitial.AdmobStaticInterstitialAd interstitialAd;

    AdmobInterstitialLoadTask(AdmobInterstitial.AdmobStaticInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(interstitialAd.mContext);
        // Stored first because the listener's onAdLoaded and the show task both read the
        // interstitial from the ad.
        interstitialAd.interstitialAd = ad;
        interstitialAd.interstitialAd.setAdUnitId(interstitialAd.mPlacementId);
        interstitialAd.interstitialAd.setAdListener(new AdmobInterstitialAdListener(this));
        AdRequest.Builder builder = new AdRequest.Builder();
        // The npa extra set to 1 asks AdMob for non-personalized ads.
        if (!PersonalizedAdConsent.isPersonalized()) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");

            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        AdRequest request = builder.build();
        interstitialAd.interstitialAd.loadAd(request);
    }
}
