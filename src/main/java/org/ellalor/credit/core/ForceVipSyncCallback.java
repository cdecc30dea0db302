/*
 * Callback for the VIP load that SyncManager.syncVip starts on its supplement path, where the due
 * check is skipped and only a login is required. onStart raises SyncManager.vipSyncing, which
 * makes any syncVip call return early until onFinish clears it; finishing does not call
 * recordSyncFinish. A successful load writes the request time to the same key the regular path
 * reads, so a supplement load also postpones the next regular one. Start, success and failure log
 * a goods event with category force and result code 0, 1 or -1.
 */
package org.ellalor.credit.core;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;

import org.f.a.a.a.Callback2;
import org.f.b.a.CreditPrefs;
import org.f.b.a.CreditUiConfig;

final class ForceVipSyncCallback implements Callback2 {
    final Context context;
    /**
     * Captured in syncVip just before the load; success stores it, so the next regular interval
     * runs from this request.
     */
    final long timestamp;

    ForceVipSyncCallback(Context context, long timestamp) {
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
            // This category field sets these events apart from the ones VipSyncCallback logs,
            // which carry the same name and type.
            ubcBundle.putString("category_s", "force");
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
            ubcBundle.putString("category_s", "force");
            ubcBundle.putString("result_code_s", "0");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }

    @Override
    public void onSuccess(Object o) {
        CreditPrefs.putLong(context, "key_credit.vip_update_time", timestamp);
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            ubcBundle.putString("type_s", "goods");
            ubcBundle.putString("category_s", "force");
            ubcBundle.putString("result_code_s", "1");
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }
}
