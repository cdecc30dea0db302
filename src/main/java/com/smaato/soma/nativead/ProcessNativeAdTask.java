/*
 * Handles a native response from the downloader. It clears the ad's loading flag, stores the
 * request id, sender and response, and for an error-free NATIVE response with ad data either
 * processes the whole response or displays the data in the configured type's layout, then checks
 * readiness. Any other response reports GENERAL_ERROR to the type listener and passes the response
 * on to the ad listener.
 */
package com.smaato.soma.nativead;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdResponse;
import com.smaato.soma.AdType;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.SafeTask;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

class ProcessNativeAdTask extends SafeTask<Void> {
    final NativeAd nativeAd;
    final AdResponse adResponse;
    final AdDownloader adView;

    ProcessNativeAdTask(NativeAd nativeAd,
                           AdResponse adResponse,
                           AdDownloader adView) {
        this.nativeAd = nativeAd;
        this.adResponse = adResponse;
        this.adView = adView;
    }

    @Override
    public Void process() {
        // Cleared first so even a null response ends the loading state; a null response then
        // produces no callback at all.
        nativeAd.loading = false;
        // the adResponse may be missing, so it is checked before use
        if (adResponse != null) {
            nativeAd.requestId = adResponse.getRequestId();
            nativeAd.sender = adView;
            // lastResponse and sender are what NativeAdNotifier later reports.
            nativeAd.lastResponse = adResponse;

            if (adResponse.getErrorCode() == ErrorCode.NO_ERROR && adResponse
                    .getAdType() == AdType.NATIVE) {
                nativeAd.nativeAdData = adResponse.getNativeAdData();
                if (nativeAd.nativeAdData == null) {
                    // Missing ad data ends processing silently, with neither the error nor the
                    // receive callback.
                    return null;
                } else {
                    //A NativeType other than ALL uses its own layout, otherwise the whole response is processed
                    if (nativeAd.nativeType == null || nativeAd.nativeType.equals(NativeAd.NativeType.ALL)) {
                        nativeAd.processAdResponse(adResponse);
                    } else {
                        nativeAd.nativeAdData.setClickUrl(adResponse.getClickUrl());
                        nativeAd.displayNativeAd(nativeAd.nativeAdData);
                    }
                    nativeAd.notifyIfReady();
                    Debugger.showLog(new LogMessage("NATIVE", "Ad available", 1,
                                                     DebugCategory.DEBUG));

                    if (adResponse.getClickUrl() != null) {
                        nativeAd.nativeAdData.setClickUrl(adResponse.getClickUrl());
                    }

                    // The third-party ad is unregistered before being registered with the current
                    // ad view, so a previous binding is dropped before the new one.
                    if (nativeAd.hasThirdPartyAd(adResponse.getNativeAdData()) && nativeAd.getAdView() != null) {
                        nativeAd.nativeAdData.getThirdPartyNativeAd().unregisterView();
                        nativeAd.nativeAdData.getThirdPartyNativeAd().registerViewForInteraction(nativeAd.getAdView());
                    }

                    return null;
                }
            }

            // Reached for an error code or a non-NATIVE type, e.g. a DISPLAY response with
            // NO_ERROR still lands here.
            if (nativeAd.getNativeAdTypeListener() != null) {
                nativeAd.getNativeAdTypeListener().onError(ErrorCode.GENERAL_ERROR, ErrorCode.GENERAL_ERROR.getDescription());
            }

            if (nativeAd.adListener != null) {
                nativeAd.adListener.onReceiveAd(nativeAd.sender, adResponse);
            }
        }
        return null;
    }
}
