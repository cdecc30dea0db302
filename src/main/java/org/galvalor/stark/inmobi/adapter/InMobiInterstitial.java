/*
 * Serves InMobi interstitials through the framework. init loads the account id from meta-data once
 * per process and starts the SDK with a consent object. Each loadAd refreshes that consent and
 * builds an InMobiStaticInterstitialAd, which parses the placement id, creates the SDK
 * interstitial with InterstitialAdListenerAdapter and loads it. show plays the ad only once it is
 * ready.
 */
package org.galvalor.stark.inmobi.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONObject;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;

public class InMobiInterstitial extends  BaseCustomNetWork<AdParameter, InterstitialListener> {

    /**
     * Static and separate from InMobiBanner's copy, so each class does its own lookup.
     */
    private static String accountId;
    private InMobiStaticInterstitialAd staticAd;

    private JSONObject buildExtras(){
        JSONObject consent = new JSONObject();
        try {
            consent.put("gdpr", 1);
            consent.put("gdpr_fireb_sent_available", PersonalizedAdConsent.isPersonalized());
        }catch (Exception e) {}
        return consent;
    }

    /**
     * Unlike the banner version, lookup failures propagate; init catches them silently and leaves
     * the SDK uninitialised.
     */
    private synchronized void loadAccountId() throws PackageManager.NameNotFoundException {
        if (TextUtils.isEmpty(accountId)) {
            accountId = StarkContextHolder.getAppContext().getPackageManager()
                        .getApplicationInfo(StarkContextHolder.getAppContext().getPackageName(),
                                PackageManager.GET_META_DATA).metaData.getString("com.inmobi.ads.account.id");
        }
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
        try {
            if (TextUtils.isEmpty(accountId)) {
                loadAccountId();
            }
            InMobiSdk.init(context, accountId, buildExtras());
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean isSupport() {
        try {
            Class clazz = Class.forName("com.inmobi.ads.InMobiInterstitial");
            if (clazz != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener listener) {
        // Consent is resent before every load, so a change in personalization since init reaches
        // the SDK.
        InMobiSdk.updateGDPRFirebsent(buildExtras());
        // Replaces any earlier ad; only the newest one is reached by destroy.
        staticAd = new InMobiStaticInterstitialAd(context, adParameter, listener);
        staticAd.load();
    }

    @Override
    public String getSourceParseTag() {
        return "inm1";
    }

    @Override
    public String getSourceTag() {
        return "inm1";
    }

    /**
     * Acts as both loader and result: onStarkAdSucceed returns this, and the SDK interstitial is
     * kept in interstitial.
     */
    static class InMobiStaticInterstitialAd extends InterstitialAd2<com.inmobi.ads.InMobiInterstitial> {
        com.inmobi.ads.InMobiInterstitial interstitial;
        public InMobiStaticInterstitialAd(Context context, AdParameter adParameter, InterstitialListener listener) {
            super(context, adParameter, listener);
        }

        @Override
        public boolean isAdLoaded() {
            // Loaded means the SDK object exists and reports ready; before onStarkAdLoad, or after
            // a failed parse, it is false.
            if (interstitial != null && interstitial.isReady()) {
                return true;
            }
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            long placementId;
            try {
                // A non-numeric id such as "abc" throws; it is reported as
                // NETWORK_INVALID_PARAMETER and no SDK object is created.
                placementId = Long.valueOf(mPlacementId);
            } catch (Exception e) {
                fail(ErrorCode.NETWORK_INVALID_PARAMETER);
                return;
            }
            interstitial = new com.inmobi.ads.InMobiInterstitial(mContext, placementId, new InterstitialAdListenerAdapter(this));
            interstitial.load();
        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            // Returns false for every error code; the base class decides what that means.
            return false;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public InterstitialAd2<com.inmobi.ads.InMobiInterstitial> onStarkAdSucceed(com.inmobi.ads.InMobiInterstitial object) {
            return this;
        }

        @Override
        public void setContentAd(com.inmobi.ads.InMobiInterstitial object) {

        }

        @Override
        public void destroy() {

        }

        @Override
        public void show() {
            // Does nothing unless ready. The ad is stored in InMobiAdHolder's static adInstance
            // before show, so the holder refers to it while the ad is displayed; exceptions from
            // show are dropped.
            if (interstitial != null && interstitial.isReady()) {
                try {
                    InMobiAdHolder.adInstance = this;
                    interstitial.show();
                }catch (Exception e) {
                }
            }
        }
    }
}
