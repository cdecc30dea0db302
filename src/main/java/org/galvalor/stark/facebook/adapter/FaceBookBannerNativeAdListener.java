/*
 * Receives the Facebook SDK's native banner callbacks and forwards them to a
 * FaceBookBannerNativeLoader. A finished load hands the loader's own nativeBannerAd to succeed,
 * and SDK errors are translated to ErrorCode values and passed to fail. Clicks and impressions go
 * to the loader's staticAd once it exists.
 */
package org.galvalor.stark.facebook.adapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import org.galvalor.stark.core.ErrorCode;

/**
 * 纯Listener
 */
class FaceBookBannerNativeAdListener implements NativeAdListener {
    FaceBookBannerNativeAdListener(FacebookNativeBanner.FaceBookBannerNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // staticAd is assigned in the loader's onStarkAdSucceed, and until then it is null, so a
        // click arriving earlier is not reported.
        if (loader.staticAd != null) {
            loader.staticAd.notifyAdClicked();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Any SDK code without a case below, including the mediation error code, stays
        // UNSPECIFIED.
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
                // Calling fail and returning here ends the same way as breaking to the shared fail
                // call, so fail runs once per error.
                loader.fail(errorCode);
                return;

            case AdError.INTERNAL_ERROR_CODE:
                errorCode = ErrorCode.INTERNAL_ERROR;
                loader.fail(errorCode);
                return;
        }
        loader.fail(errorCode);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == null) {
            loader.fail(ErrorCode.UNSPECIFIED);
            return;
        }
        // The Ad argument is only null-checked; the object passed to succeed is the loader's
        // nativeBannerAd field, created in onStarkAdReady.
        loader.succeed(loader.nativeBannerAd);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (loader.staticAd != null) {
            loader.staticAd.notifyAdImpressed();
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    final FacebookNativeBanner.FaceBookBannerNativeLoader loader;
}
