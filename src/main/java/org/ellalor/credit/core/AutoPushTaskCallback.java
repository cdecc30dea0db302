/*
 * Tracks the reward load that SyncManager.syncAutoPushIfDue starts, with its own flag, preference
 * key and event type. onStart sets SyncManager.autoPushRunning, which makes the due check return
 * early until onFinish clears it and counts one finish toward recordSyncFinish. Only onSuccess
 * moves the baseline time, so after a failed load the step is still due on the next syncAll.
 * Start, success and failure each log a taskPush event with result code 0, 1 or -1 when an account
 * service exists.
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

final class AutoPushTaskCallback extends CreditTaskListener {
    final Context context;
    /**
     * Request start time from syncAutoPushIfDue; it is written on success, so the interval counts
     * from that moment.
     */
    final long timestamp;

    AutoPushTaskCallback(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public void onSuccess(UserCredit userCredit) {
        super.onSuccess(userCredit);
        // syncAutoPushIfDue compares the current time with this value against the getUpInternal
        // hours.
        CreditPrefs.putLong(context, "key_auto_push_task", timestamp);
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "taskPush");
            ubcBundle.putString("result_code_s", "1");
            // Local time of logging, formatted as year-month-day hour:minute:second on a 24-hour
            // clock.
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }

    @Override
    public void onFinish() {
        SyncManager.autoPushRunning.set(false);
        SyncManager.recordSyncFinish();
    }

    @Override
    public void onStart() {
        SyncManager.autoPushRunning.set(true);
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "taskPush");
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
            ubcBundle.putString("type_s", "taskPush");
            ubcBundle.putString("result_code_s", "-1");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }
}
