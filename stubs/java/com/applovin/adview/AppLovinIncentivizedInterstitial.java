// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinIncentivizedInterstitial): a rewarded ad of a zone; preload
// loads a plain local ad through the ad service; show opens it in AppLovinInterstitialActivity:
// displayed and playback began on open, clicked on a tap, and on close playback ended fully
// watched, the reward verified (amount 1) and hidden.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinIncentivizedInterstitial {
    private static final String DEFAULT_ZONE = "default";
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(DEFAULT_ZONE, AppLovinSdk.getInstance(context));
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                if (listener != null) {
                    listener.adReceived(received);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) {
                    listener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener videoListener,
                     final AppLovinAdDisplayListener displayListener,
                     final AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        AppLovinInterstitialActivity.show(context, new AppLovinInterstitialActivity.Session() {
            @Override
            public void onOpened() {
                if (displayListener != null) {
                    displayListener.adDisplayed(shown);
                }
                if (videoListener != null) {
                    videoListener.videoPlaybackBegan(shown);
                }
            }

            @Override
            public void onClicked() {
                if (clickListener != null) {
                    clickListener.adClicked(shown);
                }
            }

            @Override
            public void onClosed() {
                if (videoListener != null) {
                    videoListener.videoPlaybackEnded(shown, 100d, true);
                }
                if (rewardListener != null) {
                    Map<String, String> response = new HashMap<>();
                    response.put("currency", "coins");
                    response.put("amount", "1");
                    rewardListener.userRewardVerified(shown, response);
                }
                if (displayListener != null) {
                    displayListener.adHidden(shown);
                }
            }
        });
    }

    public void dismiss() {
        ad = null;
    }
}
