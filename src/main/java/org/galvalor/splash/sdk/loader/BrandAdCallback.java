/*
 * Relays the outcome of SplashManager's rewarded-ad load to its handler: success stores the ad on
 * the manager and posts message 2 carrying it, and failure posts empty message 3.
 */
package org.galvalor.splash.sdk.loader;

import android.os.Message;

import org.galvalor.splash.sdk.a.callback.LoadCallback;
import org.galvalor.stark.openapi.RewardedAd;

class BrandAdCallback implements LoadCallback<RewardedAd> {
    final SplashManager manager;

    BrandAdCallback(SplashManager manager) {
        this.manager = manager;

    }

    @Override
    public void onSuccess(RewardedAd ad) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = ad;
        manager.brandAd = ad;
        manager.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        manager.handler.sendEmptyMessage(3);
    }

}
