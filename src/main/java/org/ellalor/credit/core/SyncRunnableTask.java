/*
 * Background job that startSync uses for a repeat missing-account call while a delayed check
 * waits. It runs syncAll, which cancels that wait, and then returns true.
 */
package org.ellalor.credit.core;

import android.content.Context;

import java.util.concurrent.Callable;

final class SyncRunnableTask implements Callable<Boolean> {
    final Context context;

    SyncRunnableTask(Context context) {
        this.context = context;
    }

    @Override
    public Boolean call() throws Exception {
        return runSync();
    }

    public Boolean runSync() throws Exception {
        SyncManager.syncAll(context);
        return true;
    }
}
