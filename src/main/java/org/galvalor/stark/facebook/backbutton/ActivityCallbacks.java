/*
 * Attaches a back-press throttle to each Audience Network ad activity as it is created, but only
 * when the shared config enables it. It also clears the shared main-thread handler whenever any
 * activity is destroyed, so the delayed presses that ThrottledBackInterceptor posts are cancelled
 * along with the activity.
 */
package org.galvalor.stark.facebook.backbutton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkActivity;

import java.util.Random;

final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    final Context context;

    ActivityCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        if (activity instanceof AudienceNetworkActivity) {
            if (!BackButtonConfig.getInstance(context).isBackInterceptEnabled()) {
                return;
            }

            // random delay between half and the whole configured duration
            long interval = BackButtonConfig.getInstance(context).getBackBlockMillis() / 2L;
            // interval is half of getBackBlockMillis and nextDouble lies in [0,1), so delay falls
            // in [interval, 2*interval). For example, 6000 gives 3000 up to just under 6000 ms,
            // while 0 or 1 gives delay 0, which blocks nothing.
            long delay = interval + (long) (new Random().nextDouble() * (double) interval);
            ((AudienceNetworkActivity) activity).addBackButtonInterceptor(new ThrottledBackInterceptor
                    (ActivityCallbacks.this, delay, activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs for every activity, not only ad ones, and drops every pending post on the shared
        // handler, so a back press queued earlier is not replayed on an activity that is gone.
        BackButtonGuard.handler.removeCallbacksAndMessages(null);
    }
}
