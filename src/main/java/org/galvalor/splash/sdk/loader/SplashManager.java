/*
 * Races a native ad and a rewarded ad loaded at the same time and hands the listener one of them,
 * wrapped in a model, or null. load starts both loaders and a timeout; their callbacks store the
 * ads on the manager and post codes to AllHandler, which runs on the main looper. Codes 0 and 2 (a
 * load succeeded) deliver only once both ads are present, choosing by weight. Codes 1 and 3 (a
 * load failed) deliver the other ad if it is already there, and code 4 delivers whatever exists.
 * Delivery sets listener to null, so every later message returns early.
 */
package org.galvalor.splash.sdk.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.galvalor.splash.sdk.a.loader.InterstitialAdLoader;
import org.galvalor.splash.sdk.a.loader.NativeAdLoader;
import org.galvalor.splash.sdk.ui.AdItem;
import org.galvalor.splash.sdk.ui.AdListener2;
import org.galvalor.splash.sdk.ui.model.InterstitialAdModel;
import org.galvalor.splash.sdk.ui.model.NativeAdModel;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.RewardedAd;

public class SplashManager implements AdItem {

    private Context context;
    private AdListener2 listener;
    AllHandler handler;
    /**
     * Set by SplashAdCallback and read by the handler on every message.
     */
    NativeAd2 nativeAd;
    /**
     * Rewarded ad loaded by InterstitialAdLoader through BrandAdCallback; the handler wraps it in
     * an InterstitialAdModel.
     */
    RewardedAd brandAd;

    public SplashManager(Context context) {
        this.context = context;
        handler = new AllHandler(this);
    }


    /**
     * Drops every queued message, including the timeout, and releases both shared loaders.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        InterstitialAdLoader.getInstance(context).release();
        NativeAdLoader.getInstance(context).release();
        brandAd = null;
        nativeAd = null;
    }

    public void load(long time) {
        if (listener == null)
            return;
        // message 4 picks whatever has loaded once the timeout expires
        handler.sendEmptyMessageDelayed(4, time * 1000);
        NativeAdLoader.getInstance(context).load(new SplashAdCallback(this));
        InterstitialAdLoader.getInstance(context).load(new BrandAdCallback(this));
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    static class AllHandler extends Handler {
        private WeakReference<SplashManager> managerRef;
        private NativeAdModel nativeResult;
        private InterstitialAdModel interstitialResult;

        AllHandler(SplashManager manager) {
            // Bound to the main looper, so listener calls run on the main thread whichever thread
            // the loader callbacks use.
            super(Looper.getMainLooper());
            managerRef = new WeakReference<SplashManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (managerRef == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            SplashManager manager = managerRef.get();
            if (manager == null)
                return;
            if (manager.listener == null)
                return;
            switch (what) {
                // The native load failed: fall back to the rewarded ad if it has arrived; if not,
                // wait for a later message.
                case 1:
                    RewardedAd ad = manager.brandAd;
                    if (ad == null)
                        return;
                    interstitialResult = new InterstitialAdModel();
                    interstitialResult.setInterstitialAd(ad);
                    if (manager.listener == null)
                        return;
                    manager.listener.onAdSelected(interstitialResult);
                    manager.listener = null;
                    return;
                // The rewarded load failed: the mirror case, using the native ad.
                case 3:
                    NativeAd2 nativeAd = manager.nativeAd;
                    if (nativeAd == null)
                        return;
                    nativeResult = new NativeAdModel();
                    nativeResult.setNativeAd(nativeAd);
                    if (manager.listener == null)
                        return;
                    manager.listener.onAdSelected(nativeResult);
                    manager.listener = null;
                    return;
                case 0:
                case 2:
                    dispatchResult(manager);
                    return;
                case 4:
                    dispatchTimeout(manager);
            }
        }

        /**
         * Runs after either success; while one ad is still missing it waits for the other or the
         * timeout. Ties go to native: weights 5 and 5 give the native model, while 3 and 7 give
         * the interstitial one.
         */
        private void dispatchResult(SplashManager manager) {
            NativeAd2 nativeAd = manager.nativeAd;
            RewardedAd ad = manager.brandAd;
            if (nativeAd == null || ad == null) {
                return;
            }
            if (nativeAd.getWeight() >= ad.getWeight()) {
                nativeResult = new NativeAdModel();
                nativeResult.setNativeAd(nativeAd);
                if (manager.listener == null)
                    return;
                manager.listener.onAdSelected(nativeResult);
            } else {
                interstitialResult = new InterstitialAdModel();
                interstitialResult.setInterstitialAd(ad);
                if (manager.listener == null)
                    return;
                manager.listener.onAdSelected(interstitialResult);
            }
            manager.listener = null;
        }

        /**
         * Unlike dispatchResult, this reports even when only one ad loaded, and it reports null
         * when neither did.
         */
        private void dispatchTimeout(SplashManager manager) {
            NativeAd2 nativeAd = manager.nativeAd;
            RewardedAd rewardedAd = manager.brandAd;
            if (nativeAd == null && rewardedAd == null) {
                if (manager.listener != null) {
                    manager.listener.onAdSelected(null);
                    manager.listener = null;
                }
                return;
            }

            // -1 only fills the slot of a missing ad; the weights are compared only when both ads
            // are present.
            int nativeWeight = nativeAd != null ? nativeAd.getWeight() : -1;
            int rewardWeight = rewardedAd != null ? rewardedAd.getWeight() : -1;

            if ((nativeAd != null) && (rewardedAd != null)) {
                if (nativeWeight >= rewardWeight) {
                    nativeResult = new NativeAdModel();
                    nativeResult.setNativeAd(nativeAd);
                    if (manager.listener == null)
                        return;
                    manager.listener.onAdSelected(nativeResult);
                } else {
                    interstitialResult = new InterstitialAdModel();
                    interstitialResult.setInterstitialAd(rewardedAd);
                    if (manager.listener == null)
                        return;
                    manager.listener.onAdSelected(interstitialResult);
                }
            } else if (nativeAd != null) {
                nativeResult = new NativeAdModel();
                nativeResult.setNativeAd(nativeAd);

                if (manager.listener != null) {
                    manager.listener.onAdSelected(nativeResult);
                    manager.listener = null;
                }
                return;
            } else if (rewardedAd != null) {
                interstitialResult = new InterstitialAdModel();
                interstitialResult.setInterstitialAd(rewardedAd);
                if (manager.listener != null) {
                    manager.listener.onAdSelected(interstitialResult);
                    manager.listener = null;
                }
                return;
            } else {
                if (manager.listener == null)
                    return;
                manager.listener.onAdSelected(null);
            }
            manager.listener = null;
        }
    }
}
