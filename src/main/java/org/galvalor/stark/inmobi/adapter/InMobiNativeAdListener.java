/*
 * Translates callbacks from the InMobi native SDK into calls on a single loader. A load result
 * becomes succeed or fail, and a failure status is mapped to the framework's ErrorCode. Impression
 * and click events are forwarded to the loader's static ad once it exists. Full-screen, media,
 * status and leave-app callbacks are ignored.
 */
package org.galvalor.stark.inmobi.adapter;

import androidx.annotation.NonNull;

import com.inmobi.ads.InMobiAdRequestStatus;

import org.galvalor.stark.core.ErrorCode;

class InMobiNativeAdListener implements com.inmobi.ads.InMobiNative.NativeAdListener {
   final InMobiNative.SingleInMobiNativeLoader loader;

    InMobiNativeAdListener(InMobiNative.SingleInMobiNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull com.inmobi.ads.InMobiNative imNative) {
        // A null ad, despite the annotation, is reported as no fill rather than passed to succeed.
        if (imNative == null) {
            loader.fail(ErrorCode.NETWORK_NO_FILL);
        } else {
            loader.succeed(imNative);
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull com.inmobi.ads.InMobiNative imNative,
                               @NonNull InMobiAdRequestStatus status) {
        // Starts as UNSPECIFIED so any status code not listed below still yields a failure; for
        // example NO_FILL maps to NETWORK_NO_FILL, while REQUEST_PENDING, REPETITIVE_LOAD and
        // EARLY_REFRESH_REQUEST all collapse into LOAD_TOO_FREQUENTLY.
        ErrorCode errorCode = ErrorCode.UNSPECIFIED;
        switch (status.getStatusCode()) {
            case NETWORK_UNREACHABLE:
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            case NO_FILL:
                errorCode = ErrorCode.NETWORK_NO_FILL;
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
            case AD_NO_LONGER_AVAILABLE:
                errorCode = ErrorCode.AD_EXPIRED;
                break;
            case AD_ACTIVE:
                errorCode = ErrorCode.AD_ACTIVED;
                break;
            case REPETITIVE_LOAD:
                errorCode = ErrorCode.LOAD_TOO_FREQUENTLY;
                break;
            case INTERNAL_ERROR:
                errorCode = ErrorCode.INTERNAL_ERROR;
                break;
            case GDPR_COMPLIANCE_ENFORCED:
                errorCode = ErrorCode.GDPR_COMPLIANCE_ENFORCED;
                break;
            case MISSING_REQUIRED_DEPENDENCIES:
                // Missing dependencies are reported as a plain internal error, the same code used
                // for INTERNAL_ERROR.
                errorCode = ErrorCode.INTERNAL_ERROR;
                break;
            case EARLY_REFRESH_REQUEST:
                errorCode = ErrorCode.LOAD_TOO_FREQUENTLY;
                break;
            case SERVER_ERROR:
                errorCode = ErrorCode.SERVER_ERROR;
                break;
        }
        // Reached once per failure callback, whatever the status, so every failed load reports
        // exactly one error code.
        loader.fail(errorCode);
    }

    @Override
    public void onAdFullScreenDisplayed(final com.inmobi.ads.InMobiNative ad) {
    }

    @Override
    public void onAdFullScreenDismissed(final com.inmobi.ads.InMobiNative ad) {
    }

    @Override
    public void onAdFullScreenWillDisplay(final com.inmobi.ads.InMobiNative ad) {
    }

    @Override
    public void onAdStatusChanged(@NonNull com.inmobi.ads.InMobiNative ad) {
    }

    @Override
    public void onAdImpressed(@NonNull com.inmobi.ads.InMobiNative nativeAd) {
        // staticAd is checked because it may not be set yet; without an ad the impression is
        // dropped.
        if (loader.staticAd != null) {
            loader.staticAd.notifyAdImpressed();
        }
    }

    @Override
    public void onAdClicked(@NonNull com.inmobi.ads.InMobiNative nativeAd) {
        // Same guard as for impressions: a click that arrives while the static ad is unset is
        // ignored.
        if (loader.staticAd != null) {
            loader.staticAd.notifyAdClicked();
        }
    }

    @Override
    public void onMediaPlaybackComplete(@NonNull com.inmobi.ads.InMobiNative inMobiNative) {
    }

    @Override
    public void onUserWillLeaveApplication(com.inmobi.ads.InMobiNative inMobiNative) {
    }

    @Override
    public void onUserSkippedMedia(@NonNull com.inmobi.ads.InMobiNative inMobiNative) {
    }
}
