/*
 * Forwards AdMob interstitial callbacks to the static interstitial ad held by the load task. A
 * successful load passes the SDK interstitial stored on that ad to succeed, and a failed load
 * passes a library error code to fail. Open, leave-application and close become displayed, clicked
 * and dismissed notifications. Each callback reads the ad through the task, so it sees whatever
 * interstitial the task last stored.
 */
package org.galvalor.stark.admob.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.galvalor.stark.core.ErrorCode;

 class AdmobInterstitialAdListener extends AdListener {

    final AdmobInterstitialLoadTask interstitialLoadTask;

    AdmobInterstitialAdListener(AdmobInterstitialLoadTask task) {
        this.interstitialLoadTask = task;
    }

    @Override
    public void onAdClosed() {
        interstitialLoadTask.interstitialAd.notifyAdDismissed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        ErrorCode errorCode;
        // Translates the SDK's integer error code; codes not listed fall to UNSPECIFIED.
        switch (i) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                errorCode = ErrorCode.NETWORK_INVALID_REQUEST;
                break;
            }
            case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            }
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            }
            case AdRequest.ERROR_CODE_NO_FILL: {
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            }
            default: {
                errorCode = ErrorCode.UNSPECIFIED;
                break;
            }
        }
        interstitialLoadTask.interstitialAd.fail(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        interstitialLoadTask.interstitialAd.notifyAdClicked();
    }

    @Override
    public void onAdLoaded() {
        // Passes the SDK interstitial that the load task stored on the ad before loading began.
        interstitialLoadTask.interstitialAd.succeed(interstitialLoadTask.interstitialAd.interstitialAd);
    }

    @Override
    public void onAdOpened() {
        interstitialLoadTask.interstitialAd.notifyAdDisplayed();
    }
}
