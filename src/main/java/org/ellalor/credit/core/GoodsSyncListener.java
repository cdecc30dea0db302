/*
 * Listens to the goods load started by SyncManager.syncGoodsIfDue. onStart sets
 * SyncManager.goodsSyncing so concurrent due checks return early, and onFinish clears it and
 * counts one finish toward recordSyncFinish. onSuccess casts the untyped result to a list of
 * GoodsModel and passes it to onGoodsLoaded, which stores the request time and logs success
 * without reading the list. Start, success and failure log goods events with result code 0, 1 or
 * -1 when an account service is present.
 */
package org.ellalor.credit.core;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.List;

import org.f.a.a.a.Callback2;
import org.f.b.a.CreditPrefs;
import org.f.b.a.CreditUiConfig;
import org.ellalor.credit.entity.GoodsModel;

final class GoodsSyncListener implements Callback2 {
    final Context context;
    /**
     * Request start time from syncGoodsIfDue, stored on success as the goods baseline.
     */
    final long timestamp;

    GoodsSyncListener(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }

    public void onGoodsLoaded(List<GoodsModel> goodsModels) {
        // syncGoodsIfDue waits ten times the configured interval after this value; for example, a
        // 2-hour setting gives 20 hours.
        CreditPrefs.putLong(context, "key_goods_update_time", timestamp);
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

    @Override
    public void onFinish() {
        SyncManager.goodsSyncing.set(false);
        SyncManager.recordSyncFinish();
    }

    @Override
    public void onStart() {
        SyncManager.goodsSyncing.set(true);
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
    public void onSuccess(Object goodsModels) {
        // The cast is unchecked, so a result that is not a list throws ClassCastException before
        // the time is stored.
        onGoodsLoaded((List<GoodsModel>) goodsModels);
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
}
