/*
 * Relays an InterstitialManager load outcome to its handler: success stores the ad in the manager
 * before posting message 0 with it, so a later timeout also sees it; failure posts message 1.
 */
package org.galvalor.splash.sdk.loader;

import android.os.Message;

import org.galvalor.splash.sdk.a.callback.LoadCallback;
import org.galvalor.stark.openapi.RewardedAd;

class InterstitialAdCallback implements LoadCallback<RewardedAd> {
    final InterstitialManager manager;

    InterstitialAdCallback(InterstitialManager manager) {
        this.manager = manager;

    }

    @Override
    public void onSuccess(RewardedAd ad) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = ad;
        manager.interstitialAd = ad;
        manager.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        manager.handler.sendEmptyMessage(1);
    }

}
