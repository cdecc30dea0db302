/*
 * Connects InMobi interstitial callbacks to two targets. Load results go to the
 * InMobiStaticInterstitialAd in the interstitialAd field: a failure with a mapped ErrorCode, a
 * success with that ad's own interstitial field. Display, dismiss and leave-app events go to the
 * shared static InMobiAdHolder.adInstance and are dropped while it is null. Display-failure,
 * interaction, reward, will-display and received callbacks do nothing.
 */
package org.galvalor.stark.inmobi.adapter;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.Map;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.InterstitialAd2;

class InterstitialAdListenerAdapter implements com.inmobi.ads.InMobiInterstitial.InterstitialAdListener2 {
    final InMobiInterstitial.InMobiStaticInterstitialAd interstitialAd;

    InterstitialAdListenerAdapter(InMobiInterstitial.InMobiStaticInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }


    @Override
    public void onAdDisplayed(com.inmobi.ads.InMobiInterstitial inMobiInterstitial) {
        // The static field is read once into a local, so the null check and the call use the same
        // reference even if the holder changes in between.
        InterstitialAd2 adInstance = InMobiAdHolder.adInstance;
        if (adInstance != null) {
            adInstance.notifyAdDisplayed();
        }

    }

    @Override
    public void onAdDismissed(com.inmobi.ads.InMobiInterstitial inMobiInterstitial) {
        // Same single read and null guard as onAdDisplayed, here for the dismiss notice.
        InterstitialAd2 adInstance = InMobiAdHolder.adInstance;
        if (adInstance != null) {
            adInstance.notifyAdDismissed();
        }
    }

    @Override
    public void onAdDisplayFailed(com.inmobi.ads.InMobiInterstitial inMobiInterstitial) {
    }

    @Override
    public void onAdInteraction(com.inmobi.ads.InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

    }

    @Override
    public void onAdLoadFailed(com.inmobi.ads.InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {

        ErrorCode errorCode;
        // Same mapping as the banner adapter: throttling-style statuses (EARLY_REFRESH_REQUEST,
        // REPETITIVE_LOAD, REQUEST_PENDING) become LOAD_TOO_FREQUENTLY,
        // MISSING_REQUIRED_DEPENDENCIES becomes INTERNAL_ERROR, and unlisted statuses become
        // UNSPECIFIED.
        switch (inMobiAdRequestStatus.getStatusCode()) {
            case AD_ACTIVE:
                errorCode = ErrorCode.AD_ACTIVED;
                break;
            case AD_NO_LONGER_AVAILABLE:
                errorCode = ErrorCode.AD_EXPIRED;
                break;
            case EARLY_REFRESH_REQUEST:
                errorCode = ErrorCode.LOAD_TOO_FREQUENTLY;
                break;
            case GDPR_COMPLIANCE_ENFORCED:
                errorCode = ErrorCode.GDPR_COMPLIANCE_ENFORCED;
                break;
            case INTERNAL_ERROR:
                errorCode = ErrorCode.INTERNAL_ERROR;
                break;
            case MISSING_REQUIRED_DEPENDENCIES:
                errorCode = ErrorCode.INTERNAL_ERROR;
                break;
            case NETWORK_UNREACHABLE:
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            case NO_FILL:
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            case REPETITIVE_LOAD:
                errorCode = ErrorCode.LOAD_TOO_FREQUENTLY;
                break;
            case REQUEST_INVALID:
                errorCode = ErrorCode.NETWORK_INVALID_PARAMETER;
                break;
            case REQUEST_PENDING:
                errorCode = ErrorCode.LOAD_TOO_FREQUENTLY;
                break;
            case REQUEST_TIMED_OUT:
                errorCode = ErrorCode.NETWORK_TIMEOUT;
                break;
            case SERVER_ERROR:
                errorCode = ErrorCode.SERVER_ERROR;
                break;
            default:
                errorCode = ErrorCode.UNSPECIFIED;
        }
        // errorCode is assigned on every branch, so fail always gets a definite code.
        interstitialAd.fail(errorCode);

    }

    @Override
    public void onAdLoadSucceeded(com.inmobi.ads.InMobiInterstitial inMobiInterstitial) {
        // Succeeds with the wrapper's stored interstitial field, not with the callback argument.
        interstitialAd.succeed(interstitialAd.interstitial);
    }

    @Override
    public void onUserLeftApplication(com.inmobi.ads.InMobiInterstitial inMobiInterstitial) {
        // Leaving the application is reported as a click on the held ad instance.
        InterstitialAd2 adInstance = InMobiAdHolder.adInstance;
        if (adInstance != null) {
            adInstance.notifyAdClicked();
        }
    }

    @Override
    public void onAdRewardActionCompleted(com.inmobi.ads.InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
    }

    @Override
    public void onAdWillDisplay(com.inmobi.ads.InMobiInterstitial inMobiInterstitial) {
    }

    @Override
    public void onAdReceived(com.inmobi.ads.InMobiInterstitial inMobiInterstitial) {
    }
}
