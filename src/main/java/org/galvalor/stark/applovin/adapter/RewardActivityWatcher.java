/*
 * Watches activity stops. When the stopped activity's simple class name contains
 * AppLovinInterstitialActivity, it dispatches the registry event keyed by AppLovinRewardAd's
 * simple name, which is the same key the reward hide callback dispatches.
 */
package org.galvalor.stark.applovin.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.galvalor.stark.core.listener.ListenerRegistry;
import org.galvalor.stark.util.ActivityLifecycleAdapter;

class RewardActivityWatcher extends ActivityLifecycleAdapter {
    final AppLovinRewardAd rewardAd;

    RewardActivityWatcher(AppLovinRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onStop(@NonNull Activity activity) {
        super.onStop(activity);
        String activityName = activity.getClass().getSimpleName();
        // This is a substring match, so any activity whose simple name includes this text also
        // triggers the dispatch.
        if (activityName.contains("AppLovinInterstitialActivity")) {
            ListenerRegistry.getInstance().dispatch(AppLovinRewardAd.class.getSimpleName());
        }
    }
}
