/*
 * Swallows back presses for delayMillis after construction and queues one replayed press for the
 * moment that window closes.
 */
package org.galvalor.stark.facebook.backbutton;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkActivity;

/**
 * Swallows back presses until the delay has elapsed, then presses back once the delay is over.
 */
class ThrottledBackInterceptor implements AudienceNetworkActivity.BackButtonInterceptor {
    final ActivityCallbacks owner;
    final long delayMillis;
    final Activity activity;
    /**
     * Taken at construction, which happens in onActivityCreated, so the window is measured from
     * activity creation.
     */
    private long startTime;

    ThrottledBackInterceptor(ActivityCallbacks callbacks, long delay, Activity activity) {
        this.owner = callbacks;
        this.delayMillis = delay;
        this.activity = activity;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public boolean interceptBackButton() {
        boolean isBackPressed = false;
        if ((System.currentTimeMillis() - startTime) < delayMillis) {
            isBackPressed = true;
        }
        // Posted runnables carry what 0, so hasMessages(0) stays true while a replay is queued on
        // the shared handler, which keeps repeated presses to a single post. For example, with
        // delay 4000 and a press at 1500 ms, the press is swallowed and a replay is posted 2500 ms
        // later; by then the elapsed check is false, so the method returns false.
        if (isBackPressed && !BackButtonGuard.handler.hasMessages(0)) {
            long left = delayMillis - (System.currentTimeMillis() - startTime);
            BackButtonGuard.handler.postDelayed(new BackPressRunnable(this), left);
        }
        return isBackPressed;
    }
}
