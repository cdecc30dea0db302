/*
 * Bridges the Facebook interstitial SDK callbacks to a FacebookStaticInterstitialAd. Display,
 * dismiss and click events become notify calls on the wrapper. A finished load passes the
 * wrapper's interstitialAd to succeed, and errors are mapped to ErrorCode and sent to fail.
 */
package org.galvalor.stark.facebook.adapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import org.galvalor.stark.core.ErrorCode;

/**
 * 纯Listener
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    FacebookInterstitialListener(FacebookInterstitial.FacebookStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // The parameter named ad shadows the field, so this.ad is needed to reach the wrapper
        // rather than the SDK object.
        this.ad.notifyAdDisplayed();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        this.ad.notifyAdDismissed();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Codes not matched by any case are reported as UNSPECIFIED.
        ErrorCode errorCode = ErrorCode.UNSPECIFIED;

        switch (adError.getErrorCode()) {
            case AdError.NETWORK_ERROR_CODE:
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;

            case AdError.NO_FILL_ERROR_CODE:
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;

            case AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE:
                errorCode = ErrorCode.LOAD_TOO_FREQUENTLY;
                break;

            case AdError.SERVER_ERROR_CODE:
                errorCode = ErrorCode.SERVER_ERROR;
                break;

            case AdError.INTERNAL_ERROR_CODE:
                errorCode = ErrorCode.INTERNAL_ERROR;
                break;

            // Unlike the native and banner listeners, this mapping also covers the mediation error
            // code.
            case AdError.MEDIATION_ERROR_CODE:
                errorCode = ErrorCode.MEDIATION_INTERNAL_ERROR;
                break;
        }
        this.ad.fail(errorCode);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The SDK's Ad argument is ignored; succeed receives the wrapper's own interstitialAd
        // field.
        this.ad.succeed(this.ad.interstitialAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        this.ad.notifyAdClicked();
    }

    /**
     * Impressions are not forwarded here; the wrapper hears about display through
     * onInterstitialDisplayed instead.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    final FacebookInterstitial.FacebookStaticInterstitialAd ad;
}
