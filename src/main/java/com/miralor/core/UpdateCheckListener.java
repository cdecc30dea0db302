/*
 * Bridges the update checker's result to a ContextBoundAction. On success it refreshes stored
 * entries through collectUpdateItems, then wraps the result code and list in a Pair. If the
 * callback's context is still alive it runs directly; otherwise it retries with the current
 * foreground activity and is dropped when there is none.
 */
package com.miralor.core;

import android.app.Activity;
import android.util.Pair;

import com.miralor.ContextBoundAction;
import com.miralor.update.DownloadInfo2;

import java.util.List;

class UpdateCheckListener implements app.update.check.UpdateChecker.UpdateResultListener {
    final UpdateManager owner;
    final ContextBoundAction callback;

    UpdateCheckListener(UpdateManager owner, ContextBoundAction callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, int resultCode, Object data) {
        if (success) {
            owner.collectUpdateItems();
        }
        // Data that is null or not a List becomes null, which ManualCheckResultCallback treats as
        // a failed result even when the code is 0.
        List<DownloadInfo2> items = data != null && data instanceof List ? (List<DownloadInfo2>) data : null;
        if (callback.isContextAlive()) {
            callback.execute(new Pair<>(resultCode, items));
        } else {
            // The weak reference may be empty, for example with no activity started, and then
            // nothing is delivered.
            Activity activity = ForegroundTracker.getCurrentActivity();
            if (activity != null) {
                callback.executeIfAlive(activity, new Pair<>(resultCode, items));
            }
        }
    }
}
