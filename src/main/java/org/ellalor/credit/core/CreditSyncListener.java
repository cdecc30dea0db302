/*
 * Callback for the credit sync. onStart raises configSyncing and logs a "synchronizeServer" event
 * of type credit when an account service is set. onSuccess and onFailure log the same event with
 * result code 1 or -1, and onFinish records completion in SyncManager. Each event carries the
 * current trigger type and the local time.
 */
package org.ellalor.credit.core;

import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;

import org.f.b.a.CreditUiConfig;
import org.f.a.a.a.Callback2;

final class CreditSyncListener implements Callback2<Object> {
    @Override
    public void onStart() {
        // Nothing in this class resets the flag to false.
        SyncManager.configSyncing.set(true);
        /*服务器同步原始数据*/
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle values = new Bundle();
            values.putString("name_s", "synchronizeServer");
            // The trigger is read when each event is logged, so it reflects SyncManager's value at
            // that moment.
            values.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            values.putString("type_s", "credit");
            // result_code_s is 0 for start, 1 for success and -1 for failure across this listener
            // and TaskListSyncListener.
            values.putString("result_code_s", 0 + "");
            /**获取当前时间**/
            values.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()
            ).toString());
            // The account service is looked up again rather than held, so it can change between
            // the null check and this call.
            CreditUiConfig.getInstance().getAccountService().log(
                    67244405, values);
        }
    }

    @Override
    public void onFinish() {
        // Completion is recorded here only. The success and failure methods log and nothing more.
        SyncManager.recordSyncFinish();
    }

    @Override
    public void onSuccess(Object aVoid) {
        /*服务器同步原始数据*/
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle values = new Bundle();
            values.putString("name_s", "synchronizeServer");
            values.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            values.putString("type_s", "credit");
            values.putString("result_code_s", 1 + "");
            /**获取当前时间**/
            values.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()
            ).toString());
            CreditUiConfig.getInstance().getAccountService().log(
                    67244405, values);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        /*服务器同步原始数据*/
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle values = new Bundle();
            values.putString("name_s", "synchronizeServer");
            values.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            values.putString("type_s", "credit");
            values.putString("result_code_s", -1 + "");
            /**获取当前时间**/
            values.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()
            ).toString());
            CreditUiConfig.getInstance().getAccountService().log(
                    67244405, values);
        }
    }
}
