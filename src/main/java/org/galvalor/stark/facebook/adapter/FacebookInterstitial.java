/*
 * Wraps the Facebook Audience Network interstitial in the Stark custom-network contract. loadAd
 * builds a FacebookStaticInterstitialAd and calls load, which reaches onStarkAdLoad to create the
 * SDK InterstitialAd for the placement and attach a FacebookInterstitialListener that reports back
 * to the wrapper. Loaded and expired state are read straight from the SDK object. show hands
 * display to the main thread, and the outer destroy forwards to the current wrapper.
 */
package org.galvalor.stark.facebook.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.AdType;

public class FacebookInterstitial extends BaseCustomNetWork<AdParameter,InterstitialListener>{

    static class FacebookStaticInterstitialAd extends InterstitialAd2<InterstitialAd>{

        InterstitialAd interstitialAd;

        /**
         * Bound to the main looper, so show() runs its runnable on the UI thread whichever thread
         * calls it.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        public FacebookStaticInterstitialAd(Context context, AdParameter adParameter, InterstitialListener adLoadListener) {
            super(context, adParameter, adLoadListener);
        }

        @Override
        public void destroy() {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        }

        @Override
        public void setContentAd(InterstitialAd ad) {

        }

        @Override
        public boolean isAdLoaded() {
            return interstitialAd != null && interstitialAd.isAdLoaded();
        }

        @Override
        public boolean isExpired() {
            // Once an SDK ad exists, its own invalidation flag decides; before any load, the base
            // class rule applies.
            if(interstitialAd != null){
                return interstitialAd.isAdInvalidated();
            }
            return super.isExpired();
        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public void onStarkAdLoad() {
            // Context and placement id come from the base wrapper; the listener is given this
            // wrapper so SDK callbacks reach it.
            interstitialAd = new InterstitialAd(this.mContext, this.mPlacementId);
            interstitialAd.setAdListener(new FacebookInterstitialListener(this));
            interstitialAd.loadAd();
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public InterstitialAd2<InterstitialAd> onStarkAdSucceed(InterstitialAd bean) {
            return this;
        }

        @Override
        public void show() {
            // The runnable receives this wrapper and is posted rather than run directly, so
            // display happens on the main thread; an exception from posting is ignored.
            InterstitialShowRunnable interstitialShowRunnable = new InterstitialShowRunnable(this);
            try{
                handler.post(interstitialShowRunnable);
            }catch(Exception e){
            }
        }
    }
    private FacebookStaticInterstitialAd staticAd;
    @Override
    public void init(Context context) {
        super.init(context);

    }

    @Override
    public void destroy() {
        if(staticAd != null){
            staticAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            // Support means only that the SDK interstitial class can be loaded; when the SDK is
            // absent, forName throws and the method returns false.
            Class<?> interstitialClass = Class.forName("com.facebook.ads.InterstitialAd");
            if (interstitialClass != null) {
                return true;
            }
        } catch (Throwable e){
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener adLoadListener) {
        // Each call replaces staticAd with a new wrapper, and that is the one destroy() reaches.
        staticAd = new FacebookStaticInterstitialAd(context,adParameter,adLoadListener);
        staticAd.load();
    }

    @Override
    public String getSourceParseTag() {
        return "an1";
    }

    @Override
    public String getSourceTag() {
        return "an1";
    }
}
