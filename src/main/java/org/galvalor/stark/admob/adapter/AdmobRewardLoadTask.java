/*
 * Runs on the main thread to fetch the app's shared AdMob rewarded video instance and attach a
 * listener bound to this task. It then either reports success at once, when that instance already
 * holds a loaded video, or starts a new load for the ad's placement id.
 */
package org.galvalor.stark.admob.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.PersonalizedAdConsent;

class AdmobRewardLoadTask implements Runnable {
    final AdmobRewardAd.AdmobStaticRewardAd rewardAd;

    AdmobRewardLoadTask(AdmobRewardAd.AdmobStaticRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void run() {
        Activity activity = ActivityLifecycleRegistry.getInstance(rewardAd.mContext)
                .getCurrentActivity();
        // Uses the current activity when one is tracked; otherwise it passes the ad's stored
        // context.
        if (activity == null) {
            rewardAd.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(rewardAd.mContext);
        } else {
            rewardAd.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        }
        rewardAd.rewardedVideoAd.setRewardedVideoAdListener(new AdmobRewardedVideoListener(this));
        // An instance that is already loaded, for example by an earlier ad, is delivered straight
        // away without a new request.
        if (rewardAd.rewardedVideoAd != null
                && rewardAd.rewardedVideoAd.isLoaded()) {
            rewardAd.succeed(rewardAd.rewardedVideoAd);
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        // Setting npa to 1 requests non-personalized ads when consent does not allow
        // personalization.
        if (!PersonalizedAdConsent.isPersonalized()) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        AdRequest request = builder.build();
        rewardAd.rewardedVideoAd.loadAd(rewardAd.mPlacementId, request);
    }
}
