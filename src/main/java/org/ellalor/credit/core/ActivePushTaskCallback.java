/*
 * Receives the lifecycle of the reward-list load that SyncManager.syncActivePushIfDue starts.
 * onStart raises SyncManager.activePushSyncing so later due checks return early, and onFinish
 * clears it and adds one to the count kept by SyncManager.recordSyncFinish. A successful load
 * stores the request time as the new baseline for the due check. Start, success and failure each
 * log a synchronizeServer event of type taskCommit with result code 0, 1 or -1, but only when an
 * account service is configured.
 */
package org.ellalor.credit.core;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;

import org.f.b.a.CreditPrefs;
import org.f.b.a.CreditUiConfig;
import org.zenvenix.credit.net.CreditTaskListener;
import org.ellalor.credit.entity.UserCredit;

final class ActivePushTaskCallback extends CreditTaskListener {
    final Context context;
    /**
     * Time captured in syncActivePushIfDue just before the load began, so the next interval is
     * measured from when the request started, not from when it completed.
     */
    final long timestamp;

    ActivePushTaskCallback(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public void onSuccess(UserCredit userCredit) {
        super.onSuccess(userCredit);
        // syncActivePushIfDue reads this key, and once it holds a time from today the step is
        // skipped until the configured hours pass or the day changes.
        CreditPrefs.putLong(context, "key_last_active_push_task", timestamp);
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            // Trigger type last set by SyncManager.startSync, read at the moment the event is
            // logged.
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "taskCommit");
            ubcBundle.putString("result_code_s", "1");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }

    @Override
    public void onFinish() {
        SyncManager.activePushSyncing.set(false);
        SyncManager.recordSyncFinish();
    }

    @Override
    public void onStart() {
        SyncManager.activePushSyncing.set(true);
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "taskCommit");
            ubcBundle.putString("result_code_s", "0");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "taskCommit");
            ubcBundle.putString("result_code_s", "-1");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }
}
