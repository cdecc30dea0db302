/*
 * Forwards Facebook banner AdListener callbacks to a FacebookLiteBanner.FacebookAdLoader. Load
 * results go to succeed with the loader's adView, errors are mapped to ErrorCode and passed to
 * fail, and clicks and impressions reach the loader's bannerAd when it is set.
 */
package org.galvalor.stark.facebook.adapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import org.galvalor.stark.core.ErrorCode;

/**
 * 纯Listener
 */
class FacebookLiteBannerListener implements AdListener {
    /**
     * The loader supplies adView for success and bannerAd for click and impression events.
     */
    final FacebookLiteBanner.FacebookAdLoader loader;

    FacebookLiteBannerListener(FacebookLiteBanner.FacebookAdLoader loader) {
        this.loader = loader;
    }


    @Override
    public void onError(Ad ad, AdError adError) {

        // Error codes without a case, such as the mediation code, are reported as UNSPECIFIED.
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
                // fail then return ends the same way as breaking to the final fail call, so each
                // error calls fail once.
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
        // succeed is called only when the loader has an adView; if adView is null, this callback
        // produces neither success nor failure.
        if (loader.adView != null) {
            loader.succeed(loader.adView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // bannerAd can still be null here, in which case the click is not reported.
        if (loader.bannerAd != null) {
            loader.bannerAd.notifyAdClicked();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Impressions follow the same null check as clicks.
        if (loader.bannerAd != null) {
            loader.bannerAd.notifyAdImpressed();
        }
    }
}
