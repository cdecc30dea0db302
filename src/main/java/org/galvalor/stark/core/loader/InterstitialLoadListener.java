/*
 * Connects an interstitial adapter's callbacks to the caller's WrapperAdListener. A loaded
 * InterstitialAd2 is stored in the shared AdWrapper and the wrapper is passed on. Failures are
 * forwarded with the same error code.
 */
package org.galvalor.stark.core.loader;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.core.wrapperads.WrapperAdListener;

final class InterstitialLoadListener implements InterstitialListener {
    final WrapperAdListener listener;
    final AdWrapper wrapperAd;
    final BaseAdParameter request;

    InterstitialLoadListener(AdWrapper wrapperAd, WrapperAdListener listener, BaseAdParameter request) {
        this.wrapperAd = wrapperAd;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onAdLoaded(InterstitialAd2 baseInterstitialAd) {
        // The ad is stored before the caller is notified, so the wrapper it receives is already
        // filled.
        wrapperAd.setStaticAd(baseInterstitialAd);
        if (listener != null) {
            listener.onAdLoaded(wrapperAd);
        }
    }

    @Override
    public void onAdFailed(ErrorCode errorCode) {
        // With a null listener both success and failure are silently dropped.
        if (listener != null) {
            listener.onAdFailed(errorCode);
        }
    }
}
