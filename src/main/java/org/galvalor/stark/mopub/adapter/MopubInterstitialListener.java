/*
 * Relays MoPub interstitial callbacks to a MopubStaticInterstitialAd. Load results become succeed,
 * or fail with a mapped ErrorCode. Shown, clicked and dismissed events become the ad's notify
 * calls.
 */
package org.galvalor.stark.mopub.adapter;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import org.galvalor.stark.core.ErrorCode;

class MopubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    final MopubInterstitial.MopubStaticInterstitialAd ad;

    MopubInterstitialListener(MopubInterstitial.MopubStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Cleared before either outcome is reported, so the ad no longer counts as loading when
        // succeed or fail runs.
        ad.loading = false;
        ad.succeed(interstitial);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        ad.loading = false;
        ErrorCode cause;
        // equals is called on the constants, so a null errorCode falls through every test to
        // UNSPECIFIED. Unlisted codes such as NETWORK_TIMEOUT end there too.
        if (MoPubErrorCode.NETWORK_INVALID_STATE.equals(errorCode)) {
            cause = ErrorCode.CONNECTION_ERROR;
        } else if (MoPubErrorCode.NO_FILL.equals(errorCode)) {
            cause = ErrorCode.NETWORK_NO_FILL;
        } else if (MoPubErrorCode.INTERNAL_ERROR.equals(errorCode)) {
            cause = ErrorCode.INTERNAL_ERROR;
        } else if (MoPubErrorCode.SERVER_ERROR.equals(errorCode)) {
            cause = ErrorCode.SERVER_ERROR;
        } else {
            cause = ErrorCode.UNSPECIFIED;
        }
        ad.fail(cause);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        ad.notifyAdDisplayed();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        ad.notifyAdClicked();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        ad.notifyAdDismissed();
    }
}
