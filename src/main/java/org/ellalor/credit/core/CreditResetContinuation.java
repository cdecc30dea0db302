/*
 * Continuation that runs once the awaited task completes. It clears SyncManager's pending-delay
 * flag and cancel source, then runs the task list sync for the stored timestamp.
 */
package org.ellalor.credit.core;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

final class CreditResetContinuation implements Continuation<Void, Object> {

    final Context context;
    final long timestamp;

    CreditResetContinuation(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        // The delay state is cleared before the sync starts. The task argument is never read, so
        // the sync runs whatever the prior task's outcome.
        SyncManager.delayScheduled = false;
        SyncManager.delayedCancelSource = null;
        SyncManager.runTaskListSync(context, timestamp);
        return null;
    }
}
