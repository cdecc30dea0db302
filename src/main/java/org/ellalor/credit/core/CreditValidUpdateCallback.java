/*
 * Callback for the supplement path of SyncManager.syncCreditValid, which loads sign-in info
 * without a due check. It keeps creditValidSyncing raised until finish, and on success it records
 * the request time, so the next regular check counts from this request.
 */
package org.ellalor.credit.core;

import android.content.Context;

import org.f.a.a.a.Callback2;
import org.f.b.a.CreditPrefs;

final class CreditValidUpdateCallback implements Callback2 {
    final Context context;
    final long timestamp;

    CreditValidUpdateCallback(Context context, long timestamp) {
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
