/*
 * Listener for the rewarded ad shown by WelcomeSplashFragment. A click marks the fragment ready,
 * so the base onResume finishes the Activity on return.
 */
package org.galvalor.splash.sdk.fragment;

import org.galvalor.stark.openapi.AdMeta;
import org.galvalor.stark.openapi.RewardedAdEventListener;

class WelcomeAdListener implements RewardedAdEventListener {

    final WelcomeSplashFragment fragment;
    WelcomeAdListener(WelcomeSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void onAdClicked() {
        fragment.markReady();
    }

    @Override
    public void onAdClosed() {
        // Closing the ad without a click ends the splash at once; after a click, the Activity is
        // left for onResume to finish.
        if (!fragment.isReady()) {
            fragment.finishActivity();
        }
    }

    @Override
    public void onAdLoaded(AdMeta adMeta) {

    }
}
