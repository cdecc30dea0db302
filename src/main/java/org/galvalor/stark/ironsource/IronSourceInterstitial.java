/*
 * Adapts the IronSource demand-only interstitial API to the framework's custom-network contract.
 * loadAd builds an IronSourceStaticInterstitialAd, and that ad's onStarkAdLoad hands an
 * InterstitialLoadTask to a background executor. SDK callbacks come back through
 * IronSourceInterstitialListener, which calls succeed, reportError or the notify methods on that
 * same ad. Readiness and showing are both keyed on instanceId, which the load task copies from the
 * placement id. A static flag in IronSourceSdkState guards SDK initialization across ads.
 */
package org.galvalor.stark.ironsource;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bolts.Task;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.util.MetaDataUtils;

public class IronSourceInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {

    /**
     * Holds the most recent ad built by loadAd. It is null until the first load, and each loadAd
     * call replaces it.
     */
    private IronSourceStaticInterstitialAd interstitialAd;

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public String getSourceParseTag() {
        return "is1";
    }

    @Override
    public String getSourceTag() {
        return "is1";
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void initActivity(Activity activity) {
    }

    @Override
    public boolean isSupport() {
        // Support means only that the IronSource class can be loaded. Throwable is caught, so a
        // missing class or linkage error yields false.
        try {
            Class<?> cls = Class.forName("com.ironsource.mediationsdk.IronSource");
            return cls != null;
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener listener) {
        // Each load builds a fresh ad object that holds this parameter and listener.
        interstitialAd = new IronSourceStaticInterstitialAd(context, adParameter, listener);
        interstitialAd.load();
    }


    static class IronSourceStaticInterstitialAd extends InterstitialAd2<IronSourceStaticInterstitialAd> {

        private Handler mainHandler = new Handler(Looper.getMainLooper());

        public IronSourceStaticInterstitialAd(final Context context, AdParameter adParameter, InterstitialListener listener) {
            super(context, adParameter, listener);
        }

        /**
         * Stays "0" until the load task copies mPlacementId into it. isAdLoaded and show query the
         * SDK with this id, and the listener ignores ready events for other ids.
         */
        String instanceId = "0";

        // Initializes the SDK once, using the app key from the manifest meta-data.
        final void initSdk() {
            // Initialization needs a current activity. When there is none, or the flag is already
            // set, nothing happens here.
            Activity activity = ActivityLifecycleRegistry.getInstance(mContext).getCurrentActivity();
            if (activity != null && !IronSourceSdkState.interstitialInitialized) {
                String applicationKey = null;
                // A failed meta-data lookup leaves the key null, and the empty check below treats
                // that like a missing key.
                try {
                    applicationKey = MetaDataUtils.getMetaData(activity.getApplicationContext(), "com.ironsource.sdk.appKey");
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(applicationKey)) {
                    // The flag is set before the SDK call and only when a key exists, so an app
                    // without the key tries again on every load.
                    IronSourceSdkState.interstitialInitialized = true;
                    IronSource.initISDemandOnly(activity, applicationKey, IronSource.AD_UNIT.INTERSTITIAL);
                }
            }
        }

        @Override
        public boolean isAdLoaded() {
            return IronSource.isISDemandOnlyInterstitialReady(instanceId);
        }

        @Override
        public void onStarkAdDestroy() {
        }

        @Override
        public void onStarkAdLoad() {
            // The load work runs on the Bolts background executor, so this returns before the SDK
            // reports any result.
            Task.call(new InterstitialLoadTask(this), Task.BACKGROUND_EXECUTOR);
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public void show() {
            // Only a ready instance is shown. Otherwise the call does nothing and fires no
            // callback.
            if (IronSource.isISDemandOnlyInterstitialReady(instanceId)){
                IronSource.showISDemandOnlyInterstitial(instanceId);
            }
        }

        final void reportError(IronSourceError error) {
            ErrorCode errorCode;
            // Maps SDK error codes to framework codes; for example 509 becomes NETWORK_NO_FILL and
            // any unlisted code becomes UNSPECIFIED. Load failures and show failures both end in
            // fail.
            switch (error.getErrorCode()) {
                case 520:
                    errorCode = ErrorCode.CONNECTION_ERROR;
                    break;
                case 526:
                    errorCode = ErrorCode.ERROR_CAPPED_PER_SESSION;
                    break;
                case 509:
                    errorCode = ErrorCode.NETWORK_NO_FILL;
                    break;
                case 510:
                    errorCode = ErrorCode.SERVER_ERROR;
                    break;
                default:
                    errorCode = ErrorCode.UNSPECIFIED;
                    break;
            }
            fail(errorCode);
        }

        @Override
        public InterstitialAd2<IronSourceStaticInterstitialAd> onStarkAdSucceed(IronSourceStaticInterstitialAd isInterstitialAd) {
            // Returns itself, because this object is both the ad and its content.
            return this;
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }


        @Override
        public void setContentAd(IronSourceStaticInterstitialAd isInterstitialAd) {

        }

        @Override
        public void destroy() {
        }
    }


}
