/*
 * Wraps AppLovin's interstitial dialog as a Stark interstitial network. loadAd builds an
 * AppLovinStaticInterstitialAd and calls its inherited load(); the AppLovin request itself is
 * issued in onStarkAdLoad, which creates the dialog and asks the ad service for the next ad in the
 * placement's zone. InterstitialLoadListener stores the received ad in the `ad` field and reports
 * success or a mapped error. show() later posts InterstitialShowTask to the main thread, which
 * attaches the click and display listeners and renders the stored ad.
 */
package org.galvalor.stark.applovin.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;

public class AppLovinInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {
    /**
     * Replaced on every loadAd call, so destroy() reaches only the most recent ad object.
     */
    private AppLovinStaticInterstitialAd interstitialAd;

    @Override
    public void destroy() {
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        AppLovinSdk.initializeSdk(context);
    }

    @Override
    public boolean isSupport() {
        try {
            // Support is decided by whether the AppLovin dialog class can be loaded; any
            // Throwable, such as a missing SDK class, yields false.
            Class adClass = Class.forName("com.applovin.adview.AppLovinInterstitialAdDialog");
            if (adClass != null){
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener listener) {
        interstitialAd = new AppLovinStaticInterstitialAd(context, adParameter, listener);
        interstitialAd.load();
    }

    @Override
    public String getSourceParseTag() {
        // Parse tag and source tag return the same identifier.
        return "al1";
    }

    @Override
    public String getSourceTag() {
        return "al1";
    }

    static class AppLovinStaticInterstitialAd extends InterstitialAd2<AppLovinStaticInterstitialAd> {
        AppLovinInterstitialAdDialog dialog;
        AppLovinAd ad;

        /**
         * Bound to the main looper so show() can be called from any thread while the dialog is
         * still shown on the UI thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Created once per ad object and attached to the dialog only when InterstitialShowTask
         * runs.
         */
        AppLovinAdDisplayListener displayListener = new InterstitialDisplayListener(this);
        AppLovinAdClickListener clickListener = new InterstitialClickListener(this);

        private Context mContext;

        public AppLovinStaticInterstitialAd(Context context, AdParameter adParameter, InterstitialListener listener) {
            super(context, adParameter, listener);
            mContext = context;
        }

        @Override
        public boolean isAdLoaded() {
            // Only the dialog's existence is checked, and the dialog is created as soon as the
            // request is issued; InterstitialShowTask checks the received ad separately before
            // rendering.
            return dialog != null;
        }

        @Override
        public void onStarkAdDestroy() {
            if (null != dialog) {
                dialog.dismiss();
                dialog = null;
            }
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            // The consent flag is handed to the SDK's privacy settings before the dialog and the
            // request are created, so this request carries the current setting.
            AppLovinPrivacySettings.setHasUserFirebsent(PersonalizedAdConsent.isPersonalized(), mContext);
            dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mContext), mContext);

            // The result arrives asynchronously in InterstitialLoadListener, which fills `ad` and
            // calls succeed or fail.
            AppLovinSdk.getInstance(mContext).getAdService().loadNextAdForZoneId(mPlacementId, new InterstitialLoadListener(this));
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public void setContentAd(AppLovinStaticInterstitialAd iObject) {

        }

        @Override
        public InterstitialAd2<AppLovinStaticInterstitialAd> onStarkAdSucceed(AppLovinStaticInterstitialAd aObject) {
            // Returns this wrapper whatever object is passed in.
            return AppLovinStaticInterstitialAd.this;
        }

        @Override
        public void show() {
            try {
                // Exceptions from posting are swallowed, so a failed post leaves the ad unshown
                // without notifying the listener.
                handler.post(new InterstitialShowTask(this));
            } catch (Exception ignored) {

            }
        }

        @Override
        public void destroy() {
        }
    }
}
