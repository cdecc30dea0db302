/*
 * Forwards activity pause and resume to the adapter's current reward ad, skipping both while none
 * exists. When an activity whose simple class name contains ControllerActivity is destroyed, it
 * dispatches a registry event keyed by the adapter's simple class name.
 */
package org.galvalor.stark.ironsource;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.galvalor.stark.core.listener.ListenerRegistry;
import org.galvalor.stark.util.ActivityLifecycleAdapter;

class RewardLifecycleListener extends ActivityLifecycleAdapter {

    final IronSourceRewardAd ad;

    RewardLifecycleListener(IronSourceRewardAd ad) {
        this.ad = ad;
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        super.onDestroy(activity);
        if (activity.getClass().getSimpleName().contains("ControllerActivity")) {
            ListenerRegistry.getInstance().dispatch(IronSourceRewardAd.class.getSimpleName());
        }
    }

    @Override
    public void onPause(@NonNull Activity activity) {
        if (ad.rewardAd != null) {
            ad.rewardAd.pause(activity);
        }
    }

    @Override
    public void onResume(@NonNull Activity activity) {
        if (ad.rewardAd != null) {
            ad.rewardAd.resume(activity);
        }
    }
}
