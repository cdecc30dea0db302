/*
 * Background job that startSync uses when an account name is already known; it runs
 * SyncManager.syncAll directly and reports true.
 */
package org.ellalor.credit.core;

import android.content.Context;

import java.util.concurrent.Callable;

final class SyncRetryTask implements Callable<Boolean> {
    final Context context;

    SyncRetryTask(Context context) {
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
