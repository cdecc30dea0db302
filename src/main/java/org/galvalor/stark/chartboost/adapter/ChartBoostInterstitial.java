/*
 * Adapts the Chartboost SDK to the library's interstitial contract. loadAd builds a
 * ChartBoostStaticInterstitialAd and starts its load. The load reads the app key and signature
 * from manifest meta-data, starts the SDK on the foreground activity and asks it to cache an
 * interstitial for the placement. Results arrive later through ChartboostDelegateImpl, and show
 * posts a ShowInterstitialTask to the main thread. The ad being shown sits in the static
 * InterstitialHolder.currentAd so that click, display and dismiss callbacks can reach it.
 */
package org.galvalor.stark.chartboost.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;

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
public class ChartBoostInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {

    /**
     * Each loadAd replaces this field, so destroy reaches only the most recently loaded ad.
     */
    private ChartBoostStaticInterstitialAd ad;

    @Override
    public void loadAd(Context context, AdParameter param, InterstitialListener loadListener) {
        ad = new ChartBoostStaticInterstitialAd(context, param, loadListener);
        ad.load();
    }

    @Override
    public boolean isSupport() {
        try {
            // Class.forName either returns a class or throws, so this is true exactly when the
            // Chartboost class can be loaded; any Throwable, linkage errors included, gives false.
            if (Class.forName("com.chartboost.sdk.Chartboost") != null) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public String getSourceParseTag() {
        return "cb1";
    }

    @Override
    public String getSourceTag() {
        return "cb1";
    }

    @Override
    public void destroy() {
        // The null check covers destroy being called before any loadAd.
        if (this.ad != null)
            this.ad.destroy();
    }

    static class ChartBoostStaticInterstitialAd extends InterstitialAd2<ChartBoostStaticInterstitialAd> {

        /**
         * Bound to the main looper, so the show task runs on the UI thread whatever thread calls
         * show.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private Context mContext;
        private String appId, appSign;
        /**
         * Created once per ad, but Chartboost.setDelegate is static, so the ad that loads last
         * receives all later cache and load-failure callbacks.
         */
        public ChartboostDelegate delegate;

        public ChartBoostStaticInterstitialAd(Context context, AdParameter param, InterstitialListener loadListener) {
            super(context, param, loadListener);
            this.delegate = new ChartboostDelegateImpl(this);
            this.mContext = context;
        }

        @Override
        public InterstitialAd2<ChartBoostStaticInterstitialAd> onStarkAdSucceed(ChartBoostStaticInterstitialAd arrGet) {
            return this;
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            // Without a foreground activity the load fails at once with CONTEXT_ERROR and no SDK
            // call is made.
            Activity activity = ActivityLifecycleRegistry.getInstance(mContext).getCurrentActivity();
            if (activity == null) {
                fail(ErrorCode.CONTEXT_ERROR);
                return;
            }
            // A failed lookup is swallowed and leaves the fields null, which the emptiness check
            // below reports as NETWORK_INVALID_PARAMETER.
            try {
                appId = (String) MetaDataUtils.getMetaDataString(mContext, "chartboost_api_appkey");
                appSign = (String) MetaDataUtils.getMetaDataString(mContext, "chartboost_api_appsign");
            } catch (Exception e) {
            }
            // Consent is applied on every load, before the SDK starts: YES_BEHAVIORAL when
            // personalized ads are allowed, otherwise NO_BEHAVIORAL.
            Chartboost.CBPIDataUseFirebsent firebsent = PersonalizedAdConsent.isPersonalized() ? Chartboost.CBPIDataUseFirebsent.YES_BEHAVIORAL :  Chartboost.CBPIDataUseFirebsent.NO_BEHAVIORAL;

            Chartboost.setPIDataUseFirebsent(mContext, firebsent);

            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSign)) {

                // The SDK's own activity callbacks are turned off, so onCreate and onStart are
                // driven by hand here. The delegate is installed before caching so the cache
                // result has somewhere to go.
                Chartboost.startWithAppId(activity, appId, appSign);
                Chartboost.setActivityCallbacks(false);

                Chartboost.setDelegate(delegate);
                Chartboost.onCreate(activity);
                Chartboost.onStart(activity);
                Chartboost.setLoggingLevel(CBLogging.Level.ALL);
                // Caching is asynchronous; the outcome arrives as didCacheInterstitial or
                // didFailToLoadInterstitial on the delegate.
                Chartboost.cacheInterstitial(getPlacementID());
            } else {
                fail(ErrorCode.NETWORK_INVALID_PARAMETER);
            }
        }

        @Override
        public boolean isAdLoaded() {

            // Readiness is asked of the SDK for this placement rather than tracked locally.
            return Chartboost.hasInterstitial(mPlacementId);
        }

        @Override
        public void show() {
            try {
                // Exceptions from posting are swallowed; the task itself checks again that an
                // interstitial is cached.
                handler.post(new ShowInterstitialTask(this));
            } catch (Exception e) {
            }
        }


        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public void onStarkAdDestroy() {
            // With no current activity the SDK onDestroy is skipped, but the shared slot is still
            // cleared, whichever ad it holds.
            Activity activity = ActivityLifecycleRegistry.getInstance(mContext).getCurrentActivity();
            if (activity != null) {
                Chartboost.onDestroy(activity);
            }
            InterstitialHolder.currentAd = null;
        }

        @Override
        public void setContentAd(ChartBoostStaticInterstitialAd mArrGet) {

        }
    }
}
