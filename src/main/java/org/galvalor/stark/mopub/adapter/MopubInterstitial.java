package org.galvalor.stark.mopub.adapter;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubInterstitial;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.mopub.adapter.init.MoPubInitManager;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdType;

/**
 * Interstitial adapter over MoPubInterstitial. MoPub needs an Activity to start and to load, so a
 * load without a current Activity fails with CONTEXT_ERROR; MopubInterstitialListener reports
 * the outcome.
 */
public class MopubInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {
    private MopubStaticInterstitialAd interstitialAd;

    @Override
    public void loadAd(Context context, AdParameter adParameter, InterstitialListener listener) {
        interstitialAd = new MopubStaticInterstitialAd(context, adParameter, listener);
        interstitialAd.load();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            if (Class.forName("com.mopub.mobileads.MoPubInterstitial") != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public String getSourceParseTag() {
        return "mpi";
    }

    @Override
    public String getSourceTag() {
        return "mpi";
    }

    static class MopubStaticInterstitialAd extends InterstitialAd2<MoPubInterstitial> {
        private final Context context;
        private MoPubInterstitial interstitial;
        boolean loading;

        MopubStaticInterstitialAd(Context context, AdParameter adParameter, InterstitialListener listener) {
            super(context, adParameter, listener);
            this.context = context;
        }

        @Override
        public void onStarkAdLoad() {
            Activity activity = ActivityLifecycleRegistry.getInstance(context).getCurrentActivity();
            if (activity == null) {
                fail(ErrorCode.CONTEXT_ERROR);
                return;
            }
            if (!MoPub.isSdkInitialized()) {
                MoPubInitManager.getInstance().initialize(activity, mPlacementId);
            }
            interstitial = new MoPubInterstitial(activity, mPlacementId);
            interstitial.setInterstitialAdListener(new MopubInterstitialListener(this));
            loading = true;
            interstitial.load();
        }

        @Override
        public boolean isAdLoaded() {
            return interstitial != null && interstitial.isReady();
        }

        @Override
        public void show() {
            if (isAdLoaded()) {
                interstitial.show();
            }
        }

        @Override
        public void onStarkAdDestroy() {
            if (interstitial != null) {
                interstitial.destroy();
                interstitial = null;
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
        public void setContentAd(MoPubInterstitial ad) {
        }

        @Override
        public InterstitialAd2<MoPubInterstitial> onStarkAdSucceed(MoPubInterstitial ad) {
            return this;
        }
    }
}
