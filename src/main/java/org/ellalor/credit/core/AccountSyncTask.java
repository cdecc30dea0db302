/*
 * Background check that startSync runs after a five-second wait when no account name was found. It
 * syncs everything only if a name has since appeared or a session is logged in, and it returns
 * true either way.
 */
package org.ellalor.credit.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.session.AccountSession;

final class AccountSyncTask implements Callable<Boolean> {
    @Override
    public Boolean call() throws Exception {
        return runSyncCheck();
    }

    final Context context;

    AccountSyncTask(Context context) {
        this.context = context;
    }

    public Boolean runSyncCheck() throws Exception {
        if (!TextUtils.isEmpty(ActivityLauncher.getAccountName(context)) || AccountSession.isLoggedIn(context)) {
            SyncManager.syncAll(context);
        }
        return true;
    }
}
