/*
 * Connects InMobi banner callbacks to the SingleInMobiBannerLoader held in the loader field. Load
 * success and failure are passed to the loader, with InMobi request status codes translated into
 * the core ErrorCode set. Display and leave-app events become impression and click notifications
 * on the loader's staticAd, and only when that field is set. Dismiss, interaction and reward
 * callbacks do nothing.
 */
package org.galvalor.stark.inmobi.adapter;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.Map;

import org.galvalor.stark.core.ErrorCode;

class BannerAdListenerAdapter implements com.inmobi.ads.InMobiBanner.BannerAdListener {
    final InMobiBanner.SingleInMobiBannerLoader loader;

    BannerAdListenerAdapter(InMobiBanner.SingleInMobiBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDisplayed(com.inmobi.ads.InMobiBanner inMobiBanner) {
        // loader.staticAd can be null here, and the check then skips the impression instead of
        // throwing.
        if (loader.staticAd != null) {
            loader.staticAd.notifyAdImpressed();
        }
    }

    @Override
    public void onAdDismissed(com.inmobi.ads.InMobiBanner inMobiBanner) {

    }

    @Override
    public void onAdInteraction(com.inmobi.ads.InMobiBanner inMobiBanner, Map<Object, Object> map) {

    }

    @Override
    public void onAdLoadFailed(com.inmobi.ads.InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
        ErrorCode errorCode;
        // Several InMobi statuses collapse onto one code: EARLY_REFRESH_REQUEST, REPETITIVE_LOAD
        // and REQUEST_PENDING all become LOAD_TOO_FREQUENTLY, and MISSING_REQUIRED_DEPENDENCIES is
        // reported as INTERNAL_ERROR. Any status not listed falls to UNSPECIFIED.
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
        // Every branch, including default, assigns errorCode, so fail always receives a definite
        // code.
        loader.fail(errorCode);
    }

    @Override
    public void onAdLoadSucceeded(com.inmobi.ads.InMobiBanner inMobiBanner) {
        // The banner instance from the callback is handed to the loader as the loaded object.
        loader.succeed(inMobiBanner);
    }

    @Override
    public void onUserLeftApplication(com.inmobi.ads.InMobiBanner inMobiBanner) {
        // Leaving the application is counted as the ad click, again only when staticAd is set.
        if (loader.staticAd != null) {
            loader.staticAd.notifyAdClicked();
        }
    }

    @Override
    public void onAdRewardActionCompleted(com.inmobi.ads.InMobiBanner inMobiBanner, Map<Object, Object> map) {

    }
}
