package com.fennomex.camera.lite.home;

import android.content.Context;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ad.AdManager;
import com.nortetro.AdError;
import com.nortetro.Placement;
import com.nortetro.interstitial.InterstitialAd;
import com.nortetro.interstitial.InterstitialAdListener;

/**
 * The home screen's result ad: the interstitial requested by the launcher (position 36) is shown
 * when it is ready; otherwise the cross-promotion (house ad) interstitial of the home placement.
 */
public final class AdManagerActivity {
    /** Ad position the launcher requests on every start (CameraSplashActivity, CameraSplashRunnable). */
    static final int HOME_RESULT_POSITION = 36;

    /** The house interstitial being loaded, kept until it is shown or fails. */
    private static InterstitialAd houseAd;

    private AdManagerActivity() {
    }

    public static void showAdResult() {
        Context context = MainApplication.getAppContext();
        AdManager manager = AdManager.getInstance(context);
        if (manager.hasCachedAd(HOME_RESULT_POSITION)) {
            manager.showCachedAd(HOME_RESULT_POSITION);
        } else {
            showHouseAd(context);
        }
    }

    private static void showHouseAd(Context context) {
        if (houseAd != null) {
            return;
        }
        houseAd = new InterstitialAd(context, Placement.HOME).setListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.show();
            }

            @Override
            public void onAdImpression(InterstitialAd ad) {
                houseAd = null;
            }

            @Override
            public void onAdClicked(InterstitialAd ad) {
            }

            @Override
            public void onError(InterstitialAd ad, AdError error) {
                houseAd = null;
            }

            @Override
            public void onAdDismissed(InterstitialAd ad) {
                houseAd = null;
            }
        });
        houseAd.load();
    }
}
