/*
 * Requests a rewarded ad for the interstitial placement, at most once per configured interval.
 * load checks that slot 1 is enabled and that the interval since the last request time, kept in
 * preferences, has passed. requestAd then builds options from slot 1 settings and starts loading,
 * and InterstitialAdListener2 stores the result in loadedAd. release detaches the listeners and
 * destroys both the requesting ad and the loaded ad.
 */
package org.galvalor.splash.sdk.a.loader;

import android.content.Context;

import org.galvalor.splash.sdk.a.callback.LoadCallback;
import org.galvalor.splash.sdk.config.AdConfigHelper;
import org.galvalor.splash.sdk.config.AdSettings2;
import org.galvalor.splash.sdk.h.SplashPrefs;
import org.galvalor.stark.openapi.RewardAdOptions;
import org.galvalor.stark.openapi.RewardedAd;

public class InterstitialAdLoader {
    private static InterstitialAdLoader instance;
    private RewardedAd ad;
    private Context context;
    private RewardAdOptions request;
    RewardedAd loadedAd;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one shared loader holding the application context. Contexts passed in later
     * calls are ignored.
     */
    public static InterstitialAdLoader getInstance(Context context) {
        if(instance == null) {
            synchronized(InterstitialAdLoader.class) {
                if(instance == null) {
                    instance = new InterstitialAdLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void requestAd(LoadCallback<RewardedAd> callback) {
        long timeout = AdSettings2.getInstance(this.context).getTimeoutMillis(1);
        String placementId = AdSettings2.getInstance(this.context).getPlacementId(1);
        AdSettings2.getInstance(this.context).getEcpmLevel(1);
        RewardAdOptions.Builder builder = new RewardAdOptions.Builder();
        builder.setTimeout(timeout);
        builder.setPlacementId(placementId);
        request = builder.build();
        ad = new RewardedAd.Builder(this.context, "M-Splash-Interstitial-0028",
                AdConfigHelper.getInstance(this.context).getPlacementId("M-Splash-Interstitial-0028")).setOptions(request).build();
        ad.setLoadListener(new InterstitialAdListener2(this, callback));
        ad.load();
        // The time is saved when loading starts, not on success, so a failed load also blocks new
        // requests until the interval passes.
        SplashPrefs.setLongValue(this.context, "sp_interstitial_last_request_time", System.currentTimeMillis());
    }

    public void release() {
        if(this.ad != null) {
            this.ad.setLoadListener(null);
            this.ad.destroy();
        }
        if(this.loadedAd != null) {
            this.loadedAd.setInteractionListener(null);
            this.loadedAd.destroy();
        }
    }

    public void load(LoadCallback<RewardedAd> callback) {
        if(!AdSettings2.getInstance(this.context).isEnabled(1)) {
            return;
        }
        if(!this.shouldRequest()) {
            return;
        }
        this.requestAd(callback);
    }

    public boolean shouldRequest() {
        boolean retval;
        long now = System.currentTimeMillis();
        long lastRequest = SplashPrefs.getLongValue(this.context, "sp_interstitial_last_request_time");
        // With a 60000 ms interval and a last request at 1000000, requests are allowed from
        // 1060001 on.
        if(now - lastRequest > AdSettings2.getInstance(this.context).getIntervalMillis(1)) {
            return true;
        }
        // A stored time ahead of the clock, as after the clock is set back, also allows a request,
        // so the loader is not blocked indefinitely.
        if(now < lastRequest) {
            retval = true;
        } else {
            retval = false;
        }
        return retval;
    }
}
