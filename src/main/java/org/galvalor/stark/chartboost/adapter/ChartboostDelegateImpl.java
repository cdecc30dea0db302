/*
 * Receives Chartboost interstitial callbacks. Cache success and load failure go to the ad that
 * created this delegate. Click, display and dismiss go to InterstitialHolder.currentAd, and only
 * when its placement ID equals the one in the callback. Close callbacks are dropped.
 */
package org.galvalor.stark.chartboost.adapter;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.galvalor.stark.core.ErrorCode;

class ChartboostDelegateImpl extends ChartboostDelegate {
    final ChartBoostInterstitial.ChartBoostStaticInterstitialAd ad;


    ChartboostDelegateImpl(ChartBoostInterstitial.ChartBoostStaticInterstitialAd ad) {
        this.ad = ad;
    }

    /**
     * True only when the held ad is a ChartBoostStaticInterstitialAd whose placement ID equals s;
     * s must be non-null for the equals call.
     */
    private static boolean isShowing(String s) {
        Object current = InterstitialHolder.currentAd;
        return current instanceof ChartBoostInterstitial.ChartBoostStaticInterstitialAd
                && s.equals(((ChartBoostInterstitial.ChartBoostStaticInterstitialAd) current).mPlacementId);
    }

    @Override
    public void didClickInterstitial(String s) {
        if (InterstitialHolder.currentAd == null)
            return;
        if (isShowing(s)) {
            InterstitialHolder.currentAd.notifyAdClicked();
        }
    }

    @Override
    public void didCacheInterstitial(String s) {
        // Success goes to the ad that created this delegate, whatever placement s names.
        ad.succeed(ad);
    }

    @Override
    public void didFailToLoadInterstitial(String s, CBError.CBImpressionError e) {
        ErrorCode er;
        // For example, NO_AD_FOUND becomes NETWORK_NO_FILL and TOO_MANY_CONNECTIONS becomes
        // LOAD_TOO_FREQUENTLY; any error not listed becomes UNSPECIFIED.
        switch (e) {
            case INTERNET_UNAVAILABLE:
                er = ErrorCode.CONNECTION_ERROR;
                break;
            case INVALID_LOCATION:
                er = ErrorCode.NETWORK_INVALID_PARAMETER;
                break;
            case NO_AD_FOUND:
                er = ErrorCode.NETWORK_NO_FILL;
                break;
            case TOO_MANY_CONNECTIONS:
                er = ErrorCode.LOAD_TOO_FREQUENTLY;
                break;
            default:
                er = ErrorCode.UNSPECIFIED;
        }
        ad.fail(er);
    }

    @Override
    public void didDismissInterstitial(String s) {
        if (InterstitialHolder.currentAd == null)
            return;
        if (isShowing(s)) {
            InterstitialHolder.currentAd.notifyAdDismissed();
        }
    }

    /**
     * Nothing is forwarded here; the listener learns of dismissal only through
     * didDismissInterstitial.
     */
    @Override
    public void didCloseInterstitial(String s) {

    }

    @Override
    public void didDisplayInterstitial(String s) {
        if (InterstitialHolder.currentAd == null)
            return;
        if (isShowing(s)) {
            InterstitialHolder.currentAd.notifyAdDisplayed();
        }
    }
}
