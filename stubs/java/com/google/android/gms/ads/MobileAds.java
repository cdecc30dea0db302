// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds, legacy API): no network;
// remembers the app id and hands out the one rewarded-video instance.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static volatile String applicationId;
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(context.getApplicationContext());
        }
        return rewardedVideoAd;
    }
}
