/*
 * Forwards activity pause and resume to the owning AdmobRewardAd's current static reward ad. When
 * an activity whose class name contains AdActivity is destroyed, it dispatches an event keyed by
 * AdmobRewardAd's simple class name through the listener registry. The same key is dispatched when
 * a rewarded video closes.
 */
package org.galvalor.stark.admob.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.galvalor.stark.util.ActivityLifecycleAdapter;
import org.galvalor.stark.core.listener.ListenerRegistry;

class AdmobRewardLifecycleListener extends ActivityLifecycleAdapter {
    final AdmobRewardAd rewardAd;

    AdmobRewardLifecycleListener(AdmobRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        super.onDestroy(activity);
        if (activity.getClass().getSimpleName().contains("AdActivity")) {
            ListenerRegistry.getInstance().dispatch(AdmobRewardAd.class.getSimpleName());
        }
    }

    @Override
    public void onPause(@NonNull Activity activity) {
        if (rewardAd.rewardAd != null) {
            rewardAd.rewardAd.pause(activity);
        }
    }

    @Override
    public void onResume(@NonNull Activity activity) {
        if (rewardAd.rewardAd != null) {
            rewardAd.rewardAd.resume(activity);
        }
    }
}
