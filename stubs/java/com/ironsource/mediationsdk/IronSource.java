// Stand-in for the ironSource SDK (com.ironsource.mediationsdk.IronSource, demand-only API): started once with an app key
// for the given ad units. There is no ad server: after start-up an interstitial instance loads a
// plain local ad (ready on the main thread), and every rewarded-video instance has a plain local
// video available; showing opens ControllerActivity (opened/show succeeded, clicked on a tap,
// closed; a rewarded video is rewarded with 1 when it closes).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.sdk.controller.ControllerActivity;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<AD_UNIT> started = Collections.synchronizedSet(EnumSet.noneOf(AD_UNIT.class));
    private static final Set<String> readyInterstitials = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<String> showingVideos = Collections.synchronizedSet(new HashSet<String>());
    private static volatile Context appContext;
    private static volatile boolean consent;
    private static volatile ISDemandOnlyInterstitialListener interstitialListener;
    private static volatile ISDemandOnlyRewardedVideoListener rewardedListener;

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (activity == null || TextUtils.isEmpty(appKey)) {
            return;
        }
        appContext = activity.getApplicationContext();
        Collections.addAll(started, adUnits);
    }

    public static void setFirebsent(boolean consentGiven) {
        consent = consentGiven;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyInterstitialListener l = interstitialListener;
                if (!started.contains(AD_UNIT.INTERSTITIAL) || TextUtils.isEmpty(instanceId)) {
                    if (l != null) {
                        l.onInterstitialAdLoadFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_NO_CONFIGURATION_AVAILABLE, "not initialized"));
                    }
                    return;
                }
                readyInterstitials.add(instanceId);
                if (l != null) {
                    l.onInterstitialAdReady(instanceId);
                }
            }
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return instanceId != null && readyInterstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        if (!isISDemandOnlyInterstitialReady(instanceId) || appContext == null) {
            ISDemandOnlyInterstitialListener l = interstitialListener;
            if (l != null) {
                l.onInterstitialAdShowFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "no ads to show"));
            }
            return;
        }
        readyInterstitials.remove(instanceId);
        ControllerActivity.show(appContext, new ControllerActivity.Session() {
            @Override
            public void onOpened() {
                ISDemandOnlyInterstitialListener l = interstitialListener;
                if (l != null) {
                    l.onInterstitialAdOpened(instanceId);
                    l.onInterstitialAdShowSucceeded(instanceId);
                }
            }

            @Override
            public void onClicked() {
                ISDemandOnlyInterstitialListener l = interstitialListener;
                if (l != null) {
                    l.onInterstitialAdClicked(instanceId);
                }
            }

            @Override
            public void onClosed() {
                ISDemandOnlyInterstitialListener l = interstitialListener;
                if (l != null) {
                    l.onInterstitialAdClosed(instanceId);
                }
            }
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return started.contains(AD_UNIT.REWARDED_VIDEO) && !TextUtils.isEmpty(instanceId) && !showingVideos.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        if (!isISDemandOnlyRewardedVideoAvailable(instanceId) || appContext == null) {
            ISDemandOnlyRewardedVideoListener l = rewardedListener;
            if (l != null) {
                l.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "no ads to show"));
            }
            return;
        }
        showingVideos.add(instanceId);
        final Placement placement = new Placement("DefaultRewardedVideo", "coins", 1);
        ControllerActivity.show(appContext, new ControllerActivity.Session() {
            @Override
            public void onOpened() {
                ISDemandOnlyRewardedVideoListener l = rewardedListener;
                if (l != null) {
                    l.onRewardedVideoAdOpened(instanceId);
                    l.onRewardedVideoAvailabilityChanged(instanceId, false);
                }
            }

            @Override
            public void onClicked() {
                ISDemandOnlyRewardedVideoListener l = rewardedListener;
                if (l != null) {
                    l.onRewardedVideoAdClicked(instanceId, placement);
                }
            }

            @Override
            public void onClosed() {
                showingVideos.remove(instanceId);
                ISDemandOnlyRewardedVideoListener l = rewardedListener;
                if (l != null) {
                    l.onRewardedVideoAdRewarded(instanceId, placement);
                    l.onRewardedVideoAdClosed(instanceId);
                    l.onRewardedVideoAvailabilityChanged(instanceId, true);
                }
            }
        });
    }
}
