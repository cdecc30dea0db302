// Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost): started with an app id and signature from an activity.
// There is no ad server: after start-up, caching an interstitial location fills it with a plain
// local ad (didCache on the main thread; before start-up it fails with SESSION_NOT_STARTED);
// showing opens CBImpressionActivity (display, click on a tap, close then dismiss).
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    public enum CBPIDataUseFirebsent {
        UNKNOWN, NO_BEHAVIORAL, YES_BEHAVIORAL
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<String> cached = Collections.synchronizedSet(new HashSet<String>());
    private static volatile Context appContext;
    private static volatile ChartboostDelegate delegate;
    private static volatile CBPIDataUseFirebsent dataUse = CBPIDataUseFirebsent.UNKNOWN;
    private static volatile boolean activityCallbacks = true;
    private static volatile CBLogging.Level loggingLevel = CBLogging.Level.INTEGRATION;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        if (activity != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature)) {
            appContext = activity.getApplicationContext();
        }
    }

    public static void setPIDataUseFirebsent(Context context, CBPIDataUseFirebsent consent) {
        dataUse = consent;
    }

    public static void setActivityCallbacks(boolean enabled) {
        activityCallbacks = enabled;
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void cacheInterstitial(final String location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ChartboostDelegate d = delegate;
                if (appContext == null) {
                    if (d != null) {
                        d.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
                    }
                    return;
                }
                cached.add(location);
                if (d != null) {
                    d.didCacheInterstitial(location);
                }
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(final String location) {
        if (!hasInterstitial(location) || appContext == null) {
            ChartboostDelegate d = delegate;
            if (d != null) {
                d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
            return;
        }
        cached.remove(location);
        CBImpressionActivity.show(appContext, new CBImpressionActivity.Session() {
            @Override
            public void onOpened() {
                ChartboostDelegate d = delegate;
                if (d != null) {
                    d.didDisplayInterstitial(location);
                }
            }

            @Override
            public void onClicked() {
                ChartboostDelegate d = delegate;
                if (d != null) {
                    d.didClickInterstitial(location);
                }
            }

            @Override
            public void onClosed() {
                ChartboostDelegate d = delegate;
                if (d != null) {
                    d.didCloseInterstitial(location);
                    d.didDismissInterstitial(location);
                }
            }
        });
    }
}
