/*
 * Process-wide static state shared by the interstitial and rewarded adapters and their listeners.
 */
package org.galvalor.stark.ironsource;

import org.galvalor.stark.core.ad.BaseAd2;

public class IronSourceSdkState {
    public static boolean interstitialInitialized;
    public static boolean rewardInitialized;
    public static BaseAd2 currentRewardAd;
}
