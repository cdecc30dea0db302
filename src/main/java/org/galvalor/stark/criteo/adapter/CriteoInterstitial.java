/*
 * Adapts the AdSdk interstitial to the Stark framework. init prepares the SDK, and loadAd creates
 * a CriteoStaticInterstitialAd and calls load. Its onStarkAdLoad writes consent flags to the
 * default shared preferences and builds the ad on the current activity with an
 * InterstitialAdListener2 attached. When c fires, the listener sets adLoaded and calls succeed.
 * show only acts while isAdLoaded holds.
 */
package org.galvalor.stark.criteo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.criteo.AdSdk;
import com.criteo.view.CriteoInterstitialAd;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galvalor.stark.util.MetaDataUtils;

/**
 * 插屏广告的封装
 */
@SuppressLint("LongLogTag")
public class CriteoInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {
    /**
     * Only the most recent ad is kept; each loadAd overwrites it, and destroy reaches that one
     * alone.
     */
    private CriteoStaticInterstitialAd staticAd;

    @Override
    public String getSourceParseTag() {
        // getSourceParseTag and getSourceTag return the same value.
        return "ct1";
    }

    @Override
    public String getSourceTag() {
        return "ct1";
    }

    @Override
    public void destroy() {
        if (staticAd != null) {
            staticAd.destroy();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Same order as the banner adapter: AdSdk.init, then the optional meta-data id, then
        // AdSdk.start.
        AdSdk.init(context);

        try {
            // 0 is skipped as "no id"; read errors are swallowed so AdSdk.start still runs.
            int db = MetaDataUtils.getInt(context, "criteo_network_appid");
            if (db != 0) {
                AdSdk.setNetworkId(db);
            }

        } catch (Exception e) {

        }
        AdSdk.start(context);
    }

    @Override
    public boolean isSupport() {
        try {
            // Support means the interstitial class loads; a missing class throws, and the catch
            // maps any Throwable to false.
            Class<?> interstitialAd = Class.forName("com.criteo.view.CriteoInterstitialAd");

            if (null != interstitialAd) {
                return true;
            }
        } catch (Throwable t) {

        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener interstitialListener) {
        // Unlike the banner adapter, the context passed in is used directly.
        staticAd = new CriteoStaticInterstitialAd(context, adParameter, interstitialListener);
        staticAd.load();
    }

    static class CriteoStaticInterstitialAd extends InterstitialAd2<CriteoInterstitialAd> {
        /**
         * interstitialAd and adLoaded are package-visible so InterstitialAdListener2 can set
         * adLoaded and pass interstitialAd to succeed.
         */
        CriteoInterstitialAd interstitialAd;
        boolean adLoaded;
        private Context context;

        public CriteoStaticInterstitialAd(Context context, AdParameter adParameter, InterstitialListener interstitialListener) {
            super(context, adParameter, interstitialListener);
            this.context = context;
        }

        @Override
        public boolean isAdLoaded() {
            // interstitialAd stays null when no activity was present at load, and adLoaded is set
            // only by the listener's c callback.
            return interstitialAd != null && adLoaded;
        }

        @Override
        public InterstitialAd2<CriteoInterstitialAd> onStarkAdSucceed(CriteoInterstitialAd criteoInterstitialAd) {
            // The wrapper itself is the result, and setContentAd copies nothing.
            return this;
        }

        @Override
        public void onStarkAdDestroy() {
            if (interstitialAd != null) {
                // Guarded because the ad is never created when the load found no current activity.
                interstitialAd.d();
            }
        }

        @Override
        public void setContentAd(CriteoInterstitialAd criteoInterstitialAd) {

        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            // Writes the same consent flags as the banner loader; with no config info or GDPR not
            // applicable, only SubjectToGDPR "0" is written.
            SharedPreferences.Editor sps = PreferenceManager.getDefaultSharedPreferences(context).edit();
            if (StarkAdManager.getConfigInfo() != null && StarkAdManager.getConfigInfo().isGdprApplicable()) {
                sps.putString("IABFirebsent_SubjectToGDPR", "1");
                sps.putString("IABFirebsent_FirebsentString", PersonalizedAdConsent.isPersonalized() ? "1" : "0");
            } else {
                sps.putString("IABFirebsent_SubjectToGDPR", "0");
            }
            sps.apply();
            // The interstitial is built on the current activity. When none is registered, no ad is
            // created and the load fails with CONTEXT_ERROR.
            if (ActivityLifecycleRegistry.getInstance(context).getCurrentActivity() != null) {
                interstitialAd = new CriteoInterstitialAd(ActivityLifecycleRegistry.getInstance(context)
                        .getCurrentActivity());
                // The listener is attached before interstitialAd.e() runs, so its callbacks reach
                // this object.
                interstitialAd.setAdListener(new InterstitialAdListener2(this));
                interstitialAd.e();
            } else {
                fail(ErrorCode.CONTEXT_ERROR);
            }
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public void show() {
            // Before a load has completed, show returns quietly without reporting an error.
            if (isAdLoaded()) {
                interstitialAd.c();
            }
        }
    }

}
