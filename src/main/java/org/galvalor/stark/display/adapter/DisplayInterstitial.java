/*
 * Adapts the display.io SDK to the framework's interstitial contract. loadAd builds a
 * DisplaynterstitialAd and calls its load(). onStarkAdLoad requests an ad at once when SdkCore is
 * initialized. Otherwise it reads the app key, records consent and initializes the SDK with the
 * current activity, and DisplayLoadListener resumes in requestDisplayAd. The loader, ready and
 * event listeners in this package share state with the ad through its package-private fields
 * (loadedAd, readyAd, displayed2, adEventListener, mContext). show() posts ShowAdRunnable to the
 * main thread to display readyAd.
 */
package org.galvalor.stark.display.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.display.sdk.AdLoader2;
import io.display.sdk.AdProvider;
import io.display.sdk.AdQueue;
import io.display.sdk.SdkCore;
import io.display.sdk.ads.Ad;
import io.display.sdk.callback.AdEventListener;
import io.display.sdk.consent.ConsentManager;
import io.display.sdk.consent.ConsentState;
import io.display.sdk.SdkException;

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
    /**
     * Holds only the most recent request; each loadAd replaces it, and destroy() reaches only that
     * instance.
     */
    private DisplaynterstitialAd ad;

    /**
     * Reports support only when SdkCore can be loaded; catching Throwable also covers
     * linkage errors, not just a missing class.
     */
    @Override
    public boolean isSupport() {
        try {
            Class.forName("io.display.sdk.SdkCore");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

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
        // If destroy() is called before any loadAd, ad is still null and the call does nothing.
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * Per-request interstitial state and SDK flow; its package-private fields are read and written
     * directly by the listener classes and ShowAdRunnable.
     */
    static class DisplaynterstitialAd extends InterstitialAd2<DisplaynterstitialAd> {
        AdQueue loadedAd;
        private AdLoader2 sdkInterstitialAd;
        private InterstitialListener loadCallback;
        /**
         * Bound to the main looper, so show() may be called from any thread while the SDK show
         * call runs on the main thread.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * One event listener is created per ad and is attached to readyAd each time ShowAdRunnable
         * runs.
         */
        AdEventListener adEventListener = new DisplayAdEventListener(this);
        Context mContext;
        boolean displayed2;
        /**
         * Stays null until DisplayReadyListener.onLoaded stores the SDK ad; isAdLoaded and
         * ShowAdRunnable both check it.
         */
        Ad readyAd;

        public DisplaynterstitialAd(Context context, AdParameter adParameter, InterstitialListener interstitialListener) {
            super(context, adParameter, interstitialListener);
            mContext = context;
            loadCallback = interstitialListener;
        }

        @Override
        public void setContentAd(DisplaynterstitialAd contentAd) {

        }

        @Override
        public boolean isAdLoaded() {
            // Before a successful load this is false; afterwards the answer comes from the SDK
            // ad's own isLoaded().
            if (readyAd != null) {
                return readyAd.isLoaded();
            }
            return false;
        }

        /**
         * Called directly when the SDK is already started, otherwise from DisplayLoadListener. If
         * the placement lookup throws, the error is logged and the load is reported as failed.
         */
        public void requestDisplayAd() {
            displayed2 = false;
            AdProvider adProvider;
            try {
                adProvider = SdkCore.getInstance().getPlacement(getPlacementID());
            } catch (SdkException e) {
                Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
                if (loadCallback != null) {
                    loadCallback.onAdFailed(ErrorCode.CONTEXT_ERROR);
                }
                return;
            }
            // If getPendingRequest() throws, newAdRequest() is used instead.
            if (adProvider.hasPendingRequest()) {
                try {
                    sdkInterstitialAd = adProvider.getPendingRequest();
                } catch (SdkException e) {
                    sdkInterstitialAd = adProvider.newAdRequest();
                }
            } else {
                sdkInterstitialAd = adProvider.newAdRequest();
            }
            // The listener is attached before load() so the request's response callback reaches
            // this ad.
            sdkInterstitialAd.setListener(new DisplayLoaderListener(this));
            sdkInterstitialAd.load();
        }

        @Override
        public void onStarkAdDestroy() {
            // Acts on the object returned by SdkCore.getInstance(), not on this ad's own loader or
            // queue.
            SdkCore.getInstance().onDestroy();
        }

        @Override
        public InterstitialAd2<DisplaynterstitialAd> onStarkAdSucceed(DisplaynterstitialAd nativeAd) {
            // Returns this instance and does not use the argument.
            return this;
        }

        @Override
        public void onStarkAdLoad() {
            try {
                boolean ready = SdkCore.getInstance().isInitialized();
                if (ready) {
                    requestDisplayAd();
                } else {
                    // If the metadata entry is missing, appID is null, and TextUtils.isEmpty
                    // treats null as empty, so the load fails with NO_APPKEY.
                    final Object appKey = MetaDataUtils.getMetaData(mContext, "com.display.io.appkey");
                    final String appID = appKey != null ? appKey.toString() : null;
                    if (!TextUtils.isEmpty(appID)) {
                        Activity activity = ActivityLifecycleRegistry.getInstance(mContext).getCurrentActivity();
                        // SDK init here needs an Activity; when none is current, the load fails
                        // with CONTEXT_ERROR rather than waiting.
                        if (activity == null) {
                            if (loadCallback != null) {
                                loadCallback.onAdFailed(ErrorCode.CONTEXT_ERROR);
                            }
                            return;
                        }
                        // The init listener is registered before init() is called, so the
                        // completion callback can start requestDisplayAd.
                        SdkCore.getInstance().setInitListener(new DisplayLoadListener(this));
                        // Consent is recorded before init(). For example, when isPersonalized() is
                        // false, the SDK receives CONSENT_NON_PERSONALIZED_ADS tagged "GDPR" with
                        // the current time.
                        ConsentState state = PersonalizedAdConsent.isPersonalized()
                                ? ConsentState.CONSENT_PERSONALIZED_ADS
                                : ConsentState.CONSENT_NON_PERSONALIZED_ADS;
                        new ConsentManager(mContext).setConsentState(state, "GDPR", System.currentTimeMillis());
                        SdkCore.getInstance().init(activity, appID);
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

        @Override
        public void show() {
            try {
                // Posting means show() returns before the ad appears; readiness is checked only
                // when the runnable runs.
                mainHandler.post(new ShowAdRunnable(this));
            } catch (Exception e) {
            }
        }
    }
}
