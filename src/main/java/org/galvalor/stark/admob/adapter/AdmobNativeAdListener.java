/*
 * Relays AdMob native ad events to the single native loader and its static ad. onAdLoaded does
 * nothing, because succeed is called by the unified native loaded listener. Failures become
 * library error codes passed to fail, and impressions and SDK clicks become notifications on the
 * static ad when it exists. The loader's pending flag links onAdOpened and onAdLeftApplication:
 * for window-style containers, an open reports a click without recording it and sets pending.
 * After that, leaving the app records the click through openRecordClick instead of notifying a new
 * one.
 */
package org.galvalor.stark.admob.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.NativeAdOptions2;

 class AdmobNativeAdListener extends AdListener {
    final AdmobNative.SingleAdmobNativeLoader nativeLoader;

    AdmobNativeAdListener(AdmobNative.SingleAdmobNativeLoader singleNativeLoader) {
        nativeLoader = singleNativeLoader;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (nativeLoader.staticAd != null) {
            nativeLoader.staticAd.notifyAdClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        ErrorCode errorCode;
        // Unknown SDK codes map to UNSPECIFIED.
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
                errorCode = ErrorCode.INTERNAL_ERROR;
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
        nativeLoader.fail(errorCode);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (nativeLoader.staticAd != null) {
            nativeLoader.staticAd.notifyAdImpressed();
        }
    }

    @Override
    public void onAdLeftApplication() {
        // Without an earlier window-style open, leaving the app counts as a fresh click; after
        // one, the click already signalled by onAdOpened is recorded instead.
        if (!nativeLoader.pending) {
            if (nativeLoader.staticAd != null) {
                nativeLoader.staticAd.notifyAdClicked();
            }
        } else {
            if (nativeLoader.staticAd != null) {
                nativeLoader.staticAd.openRecordClick();
            }
        }
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {
        // A request without a container type gets no special handling when the ad opens.
        if (nativeLoader.requestConfig.nativeAdContainerType == null) {
            return;
        }
        if ((nativeLoader.requestConfig.nativeAdContainerType == NativeAdOptions2.NativeAdContainerType.WINDOW_FOR_LIST
                || nativeLoader.requestConfig.nativeAdContainerType == NativeAdOptions2.NativeAdContainerType.WINDOW_FOR_CARD)) {
            if (nativeLoader.staticAd != null) {
                // Any other container type leaves pending unchanged, so leaving the app keeps its
                // plain-click handling.
                nativeLoader.pending = true;
                nativeLoader.staticAd.notifyAdClickedForNoRecord();
            }
        }
    }
}
