/*
 * Bridges rewarded ad load events to a LoadCallback. A loaded ad is stored on the loader, then
 * passed to the callback. A failure calls onFailed without the error code.
 */
package org.galvalor.splash.sdk.a.loader;

import org.galvalor.splash.sdk.a.callback.LoadCallback;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.RewardedAd;
import org.galvalor.stark.openapi.RewardedAdListener;

class InterstitialAdListener2 implements RewardedAdListener {
    final LoadCallback<RewardedAd> callback;
    final InterstitialAdLoader loader;

    InterstitialAdListener2(InterstitialAdLoader loader, LoadCallback<RewardedAd> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(RewardedAd interstitialAd) {
        // The ad is stored even when there is no callback, so the loader's release can still
        // destroy it.
        this.loader.loadedAd = interstitialAd;
        if(this.callback != null && this.loader.loadedAd != null) {
            this.callback.onSuccess(this.loader.loadedAd);
        }
    }

    @Override
    public void onAdFailed(ErrorCode errorCode) {
        if(this.callback != null) {
            this.callback.onFailed();
        }
    }
}
