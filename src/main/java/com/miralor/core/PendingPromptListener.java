/*
 * Foreground listener that ForcePrompt registers while no activity is visible. On its first resume
 * it unregisters itself and, after 2000 ms, DismissContinuation reruns preferGooglePlay on the UI
 * thread. Removing itself before scheduling means each listener yields at most one prompt, and
 * onPaused does nothing.
 */
package com.miralor.core;

import android.app.Activity;

import bolts.Task;

import com.miralor.data.NoxInfo;

class PendingPromptListener implements ForegroundTracker.ForegroundListener {
    final ForcePrompt prompt;
    final NoxInfo info;

    PendingPromptListener(ForcePrompt prompt, NoxInfo info) {
        this.prompt = prompt;
        this.info = info;
    }

    @Override
    public void onResumed(Activity activity) {
        synchronized (this) {
            ForegroundTracker.removeListener(this);
            // The continuation is bound to Task.UI_THREAD_EXECUTOR, so the prompt is built on the
            // main thread even though the delay runs elsewhere.
            Task.delay(2000)
                    .continueWith(new DismissContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onPaused(Activity activity) {
    }
}
