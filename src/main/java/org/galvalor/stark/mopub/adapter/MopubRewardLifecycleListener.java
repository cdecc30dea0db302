/*
 * Forwards activity pause, resume and destroy to MoPub. When a destroyed activity's simple class
 * name contains MraidVideoPlayerActivity, it also dispatches the MopubReward key through
 * ListenerRegistry. MopubRewardListener dispatches the same key when a video closes.
 */
package org.galvalor.stark.mopub.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;

import org.galvalor.stark.core.listener.ListenerRegistry;
import org.galvalor.stark.util.ActivityLifecycleAdapter;

class MopubRewardLifecycleListener extends ActivityLifecycleAdapter {

    final MopubReward reward;

    MopubRewardLifecycleListener(MopubReward reward) {
        this.reward = reward;
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        MoPub.onDestroy(activity);
        if (activity.getClass().getSimpleName().contains("MraidVideoPlayerActivity")) {
            ListenerRegistry.getInstance().dispatch(MopubReward.class.getSimpleName());
        }
    }

    @Override
    public void onPause(@NonNull Activity activity) {
        MoPub.onPause(activity);
    }

    @Override
    public void onResume(@NonNull Activity activity) {
        MoPub.onResume(activity);
    }
}
