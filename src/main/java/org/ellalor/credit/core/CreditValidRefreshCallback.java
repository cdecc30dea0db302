/*
 * Callback for the sign-in info load that SyncManager.syncCreditValid starts on its regular due
 * check. It keeps SyncManager.creditValidSyncing raised between start and finish so overlapping
 * checks return early. It stores the request time on success, ignores failures and logs nothing.
 */
package org.ellalor.credit.core;

import android.content.Context;

import org.f.a.a.a.Callback2;
import org.f.b.a.CreditPrefs;

final class CreditValidRefreshCallback implements Callback2 {
    final Context context;
    final long timestamp;

    CreditValidRefreshCallback(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public void onFinish() {
        SyncManager.creditValidSyncing.set(false);
    }

    @Override
    public void onStart() {
        SyncManager.creditValidSyncing.set(true);
    }

    @Override
    public void onSuccess(Object o) {
        CreditPrefs.putLong(context, "key_credit.valid_update_time", timestamp);
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
