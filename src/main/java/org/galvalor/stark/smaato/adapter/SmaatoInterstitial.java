/*
 * Adapter that loads and shows a Smaato MultiFormatInterstitial through the stark interstitial
 * pipeline. loadAd builds a SmaatoStaticInterstitialAd and calls load on it. onStarkAdLoad then
 * writes consent flags, sets the publisher and ad space ids, registers SmaatoInterstitialListener
 * and starts the SDK load. That listener turns SDK events into succeed, fail, display, click and
 * dismiss calls. The static ad serves as both the loader and the ad returned on success, so show
 * and isAdLoaded read the same interstitial field.
 */
package org.galvalor.stark.smaato.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.smaato.soma.multiformat.MultiFormatInterstitial;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galvalor.stark.util.MetaDataUtils;

public class SmaatoInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {
    /**
     * Replaced on each loadAd, so destroy only reaches the latest ad.
     */
    private SmaatoStaticInterstitialAd staticAd;

    @Override
    public void destroy() {
        if (this.staticAd != null) {
            this.staticAd.destroy();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public boolean isSupport() {
        // Supported only when the class MultiFormatInterstitial can be loaded.
        try {
            if (Class.forName("com.smaato.soma.multiformat.MultiFormatInterstitial") != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener interstitialListener) {
        // Uses the context passed in, whereas the banner adapter takes the application context.
        this.staticAd = new SmaatoStaticInterstitialAd(context, adParameter, interstitialListener);
        this.staticAd.load();
    }

    @Override
    public String getSourceParseTag() {
        return "sm1";
    }

    @Override
    public String getSourceTag() {
        return "sm1";
    }

    static class SmaatoStaticInterstitialAd extends InterstitialAd2<MultiFormatInterstitial> {
        /**
         * Package-visible so the listener can hand it to succeed. It stays null until
         * onStarkAdLoad runs.
         */
        MultiFormatInterstitial interstitial;
        private String publisherIdKey = "com.smaato.publisherId";

        public SmaatoStaticInterstitialAd(Context context, AdParameter adParameter, InterstitialListener interstitialListener) {
            super(context, adParameter, interstitialListener);
        }

        @Override
        public void destroy() {
            // Releases the same interstitial that onStarkAdDestroy releases.
            if (this.interstitial != null) {
                this.interstitial.destroy();
            }
        }

        @Override
        public boolean isAdLoaded() {
            // Counts as loaded only when the interstitial exists and isReady() returns true.
            return this.interstitial != null && this.interstitial.isReady();
        }

        @Override
        public void onStarkAdDestroy() {
            if (this.interstitial != null) {
                this.interstitial.destroy();
            }
        }

        @Override
        public void onStarkAdLoad() {
            // Consent handling matches the banner adapter: subject flag "1" plus a personalization
            // flag when the config says GDPR applies, otherwise only a subject flag of "0".
            // apply() commits these writes asynchronously.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            if (StarkAdManager.getConfigInfo() != null && StarkAdManager.getConfigInfo().isGdprApplicable()) {
                edit.putString("IABFirebsent_SubjectToGDPR", "1");
                edit.putString("IABFirebsent_FirebsentString", PersonalizedAdConsent.isPersonalized() ? "1" : "0");
            } else {
                edit.putString("IABFirebsent_SubjectToGDPR", "0");
            }
            edit.apply();
            this.interstitial = new MultiFormatInterstitial(mContext);
            // Failures are swallowed. With a non-numeric placement id, the publisher id is set,
            // the placement is not, and loadAd() still runs.
            try {
                int publisherId = MetaDataUtils.getInt(mContext, this.publisherIdKey);
                this.interstitial.getAdSettings().setPublisherId((long) publisherId);
                this.interstitial.getAdSettings().setAdspaceId((long) Integer.parseInt( getPlacementID()));
            } catch (Exception e) {
            }
            // The listener is registered before interstitial.loadAd() is called.
            this.interstitial.setListener(new SmaatoInterstitialListener(this));
            this.interstitial.loadAd();
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public void show() {
            // Calls showInterstitial() only when isAdLoaded would return true. Exceptions thrown by it are
            // swallowed.
            if (this.interstitial != null && this.interstitial.isReady()) {
                try {
                    this.interstitial.showInterstitial();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            // Returns false for every error code.
            return false;
        }

        @Override
        public InterstitialAd2<MultiFormatInterstitial> onStarkAdSucceed(MultiFormatInterstitial multiFormatInterstitial) {
            // The static ad itself is the result, so the caller gets the object that owns show and
            // isAdLoaded.
            return this;
        }

        @Override
        public void setContentAd(MultiFormatInterstitial multiFormatInterstitial) {
        }
    }
}
