/*
 * Callback for the regular VIP load that SyncManager.syncVip starts once its due check passes.
 * onStart raises SyncManager.vipSyncing, so other syncVip calls, regular or supplement, return
 * early until onFinish clears it; recordSyncFinish is not involved. On success the request time
 * goes to key_credit.vip_update_time, the baseline that both VIP callbacks share. Start, success
 * and failure log synchronizeServer events of type goods with result code 0, 1 or -1 and no
 * category field, when an account service exists.
 */
package org.ellalor.credit.core;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;

import org.f.a.a.a.Callback2;
import org.f.b.a.CreditPrefs;
import org.f.b.a.CreditUiConfig;

final class VipSyncCallback implements Callback2 {
    final Context context;
    /**
     * Time that syncVip captured before loading; it is stored on success, so the next due check
     * counts from the request.
     */
    final long timestamp;

    VipSyncCallback(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public void onFailure(int code, String message) {
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "goods");
            ubcBundle.putString("result_code_s", "-1");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }

    @Override
    public void onFinish() {
        SyncManager.vipSyncing.set(false);
    }

    @Override
    public void onStart() {
        SyncManager.vipSyncing.set(true);
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "goods");
            ubcBundle.putString("result_code_s", "0");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // With a 6-hour setting, a sync stored at 09:00 keeps syncVip quiet until just after 15:00
        // the same day, while a day change makes it due sooner.
        CreditPrefs.putLong(context, "key_credit.vip_update_time", timestamp);
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "goods");
            ubcBundle.putString("result_code_s", "1");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }
}
