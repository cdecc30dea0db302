package org.galvalor.stark.display.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.display.sdk.i_2;
import io.display.sdk.q;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.util.MetaDataUtils;

@SuppressLint("LongLogTag")
public class DisplayInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {
    private DisplaynterstitialAd ad;

    /**
     * Reports support only when io.display.sdk.i can be loaded; catching Throwable also covers
     * linkage errors, not just a missing class.
     */
    @Override
    public boolean isSupport() {
        try {
            Class.forName("io.display.sdk.i");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Each call replaces the held ad, so destroy() reaches only the latest one.
     */
    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener interstitialListener) {
        ad = new DisplaynterstitialAd(context, adParameter, interstitialListener);
        ad.load();
    }

    @Override
    public String getSourceParseTag() {
        return "dp1";
    }

    @Override
    public String getSourceTag() {
        return "dp1";
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * Load flow: onStarkAdLoad, then SDK start via DisplayLoadListener if needed, then
     * requestDisplayAd, DisplayLoaderListener and DisplayReadyListener, which stores readyAd and
     * reports success.
     */
    static class DisplaynterstitialAd extends InterstitialAd2<DisplaynterstitialAd> {
        io.display.sdk.b_2 loadedAd;
        private io.display.sdk.d_2 sdkInterstitialAd;
        private InterstitialListener loadCallback;
        private Handler mainHandler = new Handler(Looper.getMainLooper());
        io.display.sdk.d.a_2 adEventListener = new DisplayAdEventListener(this);
        Context mContext;
        /**
         * Reset on every request so DisplayAdEventListener reports the display at most once per
         * load.
         */
        boolean displayed2;
        io.display.sdk.a.a_2 readyAd;

        public DisplaynterstitialAd(Context context, AdParameter adParameter, InterstitialListener interstitialListener) {
            super(context, adParameter, interstitialListener);
            mContext = context;
            loadCallback = interstitialListener;
        }

        @Override
        public void setContentAd(DisplaynterstitialAd contentAd) {

        }

        /**
         * False until DisplayReadyListener has stored a ready ad.
         */
        @Override
        public boolean isAdLoaded() {
            if (readyAd != null) {
                return readyAd.p();
            }
            return false;
        }

        /**
         * Called directly when the SDK is already started, otherwise from DisplayLoadListener. If
         * the placement lookup throws, the request ends with only a log entry.
         */
        public void requestDisplayAd() {
            displayed2 = false;
            q adProvider;
            try {
                adProvider = i_2.g().a(getPlacementID());
            } catch (io.display.sdk.c.b_2 e) {
                Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
                return;
            }
            // If b() throws, d() is used instead.
            if (adProvider.c()) {
                try {
                    sdkInterstitialAd = adProvider.b();
                } catch (io.display.sdk.c.b_2 e) {
                    sdkInterstitialAd = adProvider.d();
                }
            } else {
                sdkInterstitialAd = adProvider.d();
            }
            sdkInterstitialAd.a(new DisplayLoaderListener(this));
            sdkInterstitialAd.c();
        }

        @Override
        public void onStarkAdDestroy() {
            i_2.g().n();
        }

        @Override
        public InterstitialAd2<DisplaynterstitialAd> onStarkAdSucceed(DisplaynterstitialAd nativeAd) {
            return this;
        }

        @Override
        public void onStarkAdLoad() {
            try {
                boolean ready = i_2.g().k();
                if (ready) {
                    requestDisplayAd();
                } else {
                    // The app key comes from manifest metadata; without it the load fails with
                    // NO_APPKEY.
                    final String appID = MetaDataUtils.getMetaData(mContext, "com.display.io.appkey").toString();
                    if (!TextUtils.isEmpty(appID)) {
                        Activity activity = ActivityLifecycleRegistry.getInstance(mContext).getCurrentActivity();
                        // Starting the SDK needs a current Activity; with none the load fails with
                        // CONTEXT_ERROR.
                        if (activity == null) {
                            if (loadCallback != null) {
                                loadCallback.onAdFailed(ErrorCode.CONTEXT_ERROR);
                            }
                            return;
                        }
                        // The start listener and consent are set before the start call, so both
                        // are in place when it runs.
                        i_2.g().a(new DisplayLoadListener(this));
                        io.display.sdk.b.c_2 state = PersonalizedAdConsent.isPersonalizedAdsAllowed()
                                ? io.display.sdk.b.c_2.CONSENT_PERSONALIZED_ADS
                                : io.display.sdk.b.c_2.CONSENT_NON_PERSONALIZED_ADS;
                        // Consent follows PersonalizedAdConsent and is stamped with the current
                        // time.
                        new io.display.sdk.b.b_2(mContext).a(state, "GDPR", System.currentTimeMillis());
                        i_2.g().a(activity, appID);
                    } else {
                        if (loadCallback != null) {
                            loadCallback.onAdFailed(ErrorCode.NO_APPKEY);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        /**
         * Posted to the main looper so showing runs on the UI thread, whatever thread calls
         * show().
         */
        @Override
        public void show() {
            try {
                mainHandler.post(new ShowAdRunnable(this));
            } catch (Exception e) {
            }
        }
    }
}
