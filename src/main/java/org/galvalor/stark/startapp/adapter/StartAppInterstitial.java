/*
 * Adapts StartApp interstitials to the BaseCustomNetWork contract. init stores the context and
 * posts message 1 to an InterstitialHandler on the main looper, which calls initSdk. loadAd builds
 * a StartAppIntersititialAd and calls load. Its onStarkAdLoad sets consent, creates a StartAppAd
 * and loads it with an InterstitialAdListener2. show posts an InterstitialDisplayTask to the main
 * thread, whose DisplayListener forwards display, dismiss and click events back to the wrapper.
 */
package org.galvalor.stark.startapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.util.MetaDataUtils;

@SuppressLint("LongLogTag")
public class StartAppInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {
    /**
     * Bound to the main looper, so initSdk runs on the UI thread whichever thread calls init.
     */
    private Handler handler = new InterstitialHandler(this, Looper.getMainLooper());

    private Context context;
    /**
     * Holds only the most recent wrapper: each loadAd replaces it, so destroy reaches the latest
     * load alone.
     */
    private StartAppIntersititialAd ad;

    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener listener) {
        ad = new StartAppIntersititialAd(context, adParameter, listener);
        ad.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Assigned before the message is sent because initSdk reads this context when the handler
        // runs.
        this.context = context;
        // the SDK is initialised on the main thread
        handler.sendEmptyMessage(1);
    }

    @Override
    public void destroy() {
        // The field stays null until the first loadAd, so destroy before any load does nothing.
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        // Support means the StartAppAd class can be loaded; any Throwable from the lookup, such as
        // ClassNotFoundException, yields false.
        try {
            Class c = Class
                    .forName("com.startapp.android.publish.adsCommon.StartAppAd");
            if (c != null) {
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public String getSourceTag() {
        return "sa1";
    }

    @Override
    public String getSourceParseTag() {
        return "sa1";
    }

    /**
     * Starts the SDK with the startapp_api_appid metadata value. Any Throwable from the lookup,
     * the toString call or StartAppSDK.init is swallowed, so a failed start is silent.
     */
    final void initSdk() {
        try {
            String appId = MetaDataUtils.getMetaData(context, "startapp_api_appid").toString();
            StartAppSDK.init(context, appId, false);
        } catch (Throwable e) {
        }
    }

    /**
     * Wraps one StartAppAd interstitial. startAppAd is package-visible so InterstitialAdListener2
     * and InterstitialDisplayTask can reach it.
     */
    static class StartAppIntersititialAd extends InterstitialAd2<StartAppIntersititialAd> {
        /**
         * Main-looper handler that show uses to move display onto the UI thread.
         */
        private Handler handler9 = new Handler(Looper.getMainLooper());
        StartAppAd startAppAd;
        private Context context;

        public StartAppIntersititialAd(Context context, AdParameter parameter, InterstitialListener listener) {
            super(context, parameter, listener);
            this.context = context;
        }

        @Override
        public InterstitialAd2<StartAppIntersititialAd> onStarkAdSucceed(StartAppIntersititialAd ad) {
            return this;
        }

        @Override
        public void setContentAd(StartAppIntersititialAd ad) {

        }

        @Override
        public void onStarkAdLoad() {
            // Consent is pushed to the SDK before each load, with the current time and
            // PersonalizedAdConsent's current value.
            StartAppSDK.setUserFirebsent(context, "pas", System.currentTimeMillis(), PersonalizedAdConsent.isPersonalized());
            // Each load creates a new StartAppAd that replaces any earlier one; isAdLoaded and
            // show both read this field.
            startAppAd = new StartAppAd(context);
            startAppAd.loadAd(new InterstitialAdListener2(this));
        }

        @Override
        public void onStarkAdDestroy() {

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
        public boolean isAdLoaded() {
            // Reports false until onStarkAdLoad has created startAppAd; after that, readiness is
            // whatever the SDK reports.
            return startAppAd != null ? startAppAd.isReady() : false;
        }

        @Override
        public void show() {
            try {
                // Posting instead of showing directly keeps showAd on the main thread. The
                // readiness check runs later, inside the task.
                handler9.post(new InterstitialDisplayTask(this));
            } catch (Exception e) {

            }
        }

        /**
         * A non-static inner class, so its callbacks can call the outer wrapper's notify methods.
         * adNotDisplayed is empty, so a failed show sends no event.
         */
        class DisplayListener implements AdDisplayListener{

            @Override
            public void adDisplayed(Ad ad) {
                notifyAdDisplayed();
            }

            @Override
            public void adHidden(Ad ad) {
                notifyAdDismissed();
            }

            @Override
            public void adClicked(Ad ad) {
                notifyAdClicked();
            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        };


    }
}
