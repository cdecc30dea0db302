/*
 * Loads one rewarded ad through the shared InterstitialAdLoader and reports a single result to the
 * listener, either when the load ends or when a timeout fires. load posts the delayed timeout
 * message 2 and starts the load with an InterstitialAdCallback, which writes interstitialAd and
 * posts 0 or 1. The handler reports on the first of these messages and then drops its manager
 * reference.
 */
package org.galvalor.splash.sdk.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.galvalor.splash.sdk.a.loader.InterstitialAdLoader;
import org.galvalor.splash.sdk.ui.AdItem;
import org.galvalor.splash.sdk.ui.AdListener2;
import org.galvalor.splash.sdk.ui.model.InterstitialAdModel;
import org.galvalor.stark.openapi.RewardedAd;

public class InterstitialManager implements AdItem {

    private Context context;
    private AdListener2 listener;
    InterstitialHandler handler;
    RewardedAd interstitialAd;

    public InterstitialManager(Context context) {
        this.context = context;
        handler = new InterstitialHandler(this);
    }


    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        InterstitialAdLoader.getInstance(context).release();
        interstitialAd = null;
    }

    /**
     * Without a listener nothing is scheduled or loaded; time is in seconds, so a value of 5
     * delays message 2 by 5000 ms.
     */
    public void load(long time) {
        if (listener == null)
            return;
        handler.sendEmptyMessageDelayed(2, time * 1000);
        InterstitialAdLoader.getInstance(context).load(new InterstitialAdCallback(this));
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    static class InterstitialHandler extends Handler {
        private WeakReference<InterstitialManager> managerRef;

        public InterstitialHandler(InterstitialManager manager) {
            managerRef = new WeakReference<InterstitialManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (managerRef == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            InterstitialManager manager = managerRef.get();
            if (manager == null)
                return;
            InterstitialAdModel result = new InterstitialAdModel();
            RewardedAd ad;
            switch (what) {
                case 1:
                    manager.listener.onAdSelected(null);
                    break;
                // Timeout: reports the ad if the callback has already stored one, otherwise
                // reports null.
                case 2:
                    ad = manager.interstitialAd;
                    if (ad != null) {
                        result.setInterstitialAd(ad);
                        manager.listener.onAdSelected(result);
                    } else {
                        manager.listener.onAdSelected(null);
                    }
                    break;
                case 0:
                    ad = (RewardedAd) msg.obj;
                    result.setInterstitialAd(ad);
                    manager.listener.onAdSelected(result);
                    break;
            }
            // After the first handled message the reference is gone, so the next one only purges
            // the queue; this keeps a load result and the timeout from both reaching the listener.
            managerRef = null;
        }
    }
}
