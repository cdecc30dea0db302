/*
 * Shows the rewarded ad held by the current interstitial model over a plain layout, and leaves
 * ending the splash to the ad's listener.
 */
package org.galvalor.splash.sdk.fragment;

import android.content.Context;
import android.view.View;

import org.galvalor.splash.sdk.R;
import org.galvalor.splash.sdk.ui.SplashController;
import org.galvalor.splash.sdk.ui.model.InterstitialAdModel;
import org.galvalor.stark.openapi.RewardedAd;

public class WelcomeSplashFragment extends BaseSplashFragment {

    private Context context;

    @Override
    public void initViews(View view) {
        context = getActivity();
        InterstitialAdModel interstitialAdModel = (InterstitialAdModel) SplashController.getInstance(context).getCurrentAd();
        if (interstitialAdModel == null || interstitialAdModel.getInterstitialAd() == null) {
            finishActivity();
            return;
        }
        RewardedAd rewardedAd = interstitialAdModel.getInterstitialAd();
        // Shown only while the Activity is not finishing; if it is finishing, the ad is not shown
        // but the listener is still attached.
        if (!isActivityFinishing()) {
            rewardedAd.show();
        }
        // Attached after show; its onAdClosed finishes the Activity unless the ad was clicked.
        rewardedAd.setInteractionListener(new WelcomeAdListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_view_welcome;
    }
}
