/*
 * Carries a RewardedAd under the "interstitial" type name; FragmentSwitcher shows models of this
 * type in WelcomeSplashFragment.
 */
package org.galvalor.splash.sdk.ui.model;

import org.galvalor.splash.sdk.ui.type.AdType;
import org.galvalor.stark.openapi.RewardedAd;

public class InterstitialAdModel extends AdModel {
    private RewardedAd interstitialAd;

    @Override
    public String getAdType() {
        return AdType.INTERSTITIAL_AD.name;
    }

    public void setInterstitialAd(RewardedAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public RewardedAd getInterstitialAd() {
        return interstitialAd;
    }
}
