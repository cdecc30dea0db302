/*
 * Connects AppLovin native-ad helper callbacks to one native loader. A numeric failure code
 * becomes a shared ErrorCode that fails the loader. A loaded ad completes the loader with that ad.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.api.AdError;
import com.applovin.api.AppLovinHelper;
import com.applovin.api.entity.AppLovinAd;

import org.galvalor.stark.core.ErrorCode;

class NativeAdCallback implements AppLovinHelper.AdCallback {
    final ApplovinNative.SingleApplovinNativeLoader singleLoader;

    NativeAdCallback(ApplovinNative.SingleApplovinNativeLoader loader) {
        this.singleLoader = loader;
    }

    @Override
    public void onAdFailed(AdError adError) {
        final ErrorCode errorCode;
        // Several codes share a result: 13 and 15 both give NETWORK_RETURN_NULL_RESULT, and 11
        // gives UNSPECIFIED, the same as the default.
        switch (adError.getErrorCode()) {
            case 10:
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            case 11:
                errorCode = ErrorCode.UNSPECIFIED;
                break;
            case 12:
                errorCode = ErrorCode.NETWORK_INVALID_PARAMETER;
                break;
            case 13:
                errorCode = ErrorCode.NETWORK_RETURN_NULL_RESULT;
                break;
            case 14:
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            case 15:
                errorCode = ErrorCode.NETWORK_RETURN_NULL_RESULT;
                break;
            default:
                errorCode = ErrorCode.UNSPECIFIED;
                break;

        }
        singleLoader.fail(errorCode);
    }

    @Override
    public void onAdLoaded(AppLovinAd ad) {
        // A load callback that carries a null ad is treated as no fill, so succeed is only ever
        // called with a non-null ad.
        if (ad != null) {
            singleLoader.succeed(ad);
        } else {
            singleLoader.fail(ErrorCode.NETWORK_NO_FILL);
        }
    }
}
