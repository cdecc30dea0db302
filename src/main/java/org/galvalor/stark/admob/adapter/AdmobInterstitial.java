/*
 * Loads and shows AdMob interstitials through the Stark interstitial framework. init initializes
 * MobileAds with the application ID read from manifest meta-data; loadAd creates an
 * AdmobStaticInterstitialAd, keeps it in staticAd and starts its load. That ad posts both its load
 * step and its show step to a main-looper Handler, and reports readiness from its interstitialAd
 * field.
 */
package org.galvalor.stark.admob.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.util.MetaDataUtils;

/**
 * Admob adapter.
 */
public class AdmobInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {


    /**
     * Holds the ad from the latest loadAd; each call replaces it, and destroy acts only on this
     * one.
     */
    private AdmobStaticInterstitialAd staticAd;

    @Override
    public void destroy() {
        if (staticAd != null) staticAd.destroy();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            // The app ID comes from the com.google.android.gms.ads.APPLICATION_ID meta-data entry;
            // a missing or empty value skips initialization, and any exception is swallowed so
            // init still completes.
            String appId = MetaDataUtils.getMetaData(context, "com.google.android.gms.ads.APPLICATION_ID");
            if (!TextUtils.isEmpty(appId))
                MobileAds.initialize(context, appId);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isSupport() {
        // Reports support only when the InterstitialAd class loads; a missing library throws and
        // falls through to false.
        try {
            Class<?> activity = Class.forName("com.google.android.gms.ads.InterstitialAd");
            if (activity != null) {
                return true;
            }
        } catch (Throwable e) {
            // class not found
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdParameter parameter, InterstitialListener listener) {
        staticAd = new AdmobStaticInterstitialAd(context, parameter, listener);
        staticAd.load();
    }


    static class AdmobStaticInterstitialAd extends InterstitialAd2<InterstitialAd> {

        InterstitialAd interstitialAd;
        /**
         * Bound to the main looper, so load and show tasks run on the UI thread whichever thread
         * calls them.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        public AdmobStaticInterstitialAd(Context context, AdParameter parameter, InterstitialListener listener) {
            super(context, parameter, listener);

        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public boolean isAdLoaded() {
            // Returns false while interstitialAd is still null, otherwise defers to the SDK's
            // isLoaded.
            if (interstitialAd == null) return false;
            return interstitialAd.isLoaded();
        }

        @Override
        public void onStarkAdLoad() {
            try {
                // The load work runs later as a posted task, so onStarkAdLoad returns before any
                // request is made.
                this.handler.post(new AdmobInterstitialLoadTask(this));
            } catch (Exception e) {
            }

        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public void show() {
            try {
                // Showing is posted to the same handler, so a show requested after a load runs
                // after the load task, since plain posts run in order.
                this.handler.post(new AdmobInterstitialShowTask(this));
            } catch (Exception e) {
            }
        }

        @Override
        public void destroy() {

        }

        @Override
        public InterstitialAd2<InterstitialAd> onStarkAdSucceed(InterstitialAd NativeAd) {
            // Returns this wrapper itself, so the caller and the loaded ad share one instance.
            return this;
        }

        @Override
        public void setContentAd(InterstitialAd interstitialAd) {

        }


    }

    @Override
    public String getSourceParseTag() {
        // Parse tag and source tag are both ab1.
        return "ab1";
    }

    @Override
    public String getSourceTag() {
        return "ab1";
    }
}
