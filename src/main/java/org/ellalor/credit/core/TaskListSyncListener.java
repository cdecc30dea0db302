/*
 * Callback for the task list sync. onStart raises taskListRunning and logs a start event. onFinish
 * lowers it and records completion. onSuccess hands off to handleTaskList, which saves the update
 * time, runs SyncManager's auto push, active push and invite-code steps, then logs success. Events
 * share CreditSyncListener's format but use type "taskList".
 */
package org.ellalor.credit.core;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.List;

import org.f.b.a.CreditPrefs;
import org.f.b.a.CreditUiConfig;
import org.f.a.a.a.Callback2;
import org.ellalor.credit.entity.CreditTaskModel;

final class TaskListSyncListener implements Callback2<List<CreditTaskModel>> {

    final Context context;
    /**
     * Saved to preferences only on success, so a failed sync keeps the earlier stored time.
     */
    final long updateTime;

    TaskListSyncListener(Context context, long updateTime) {
        this.context = context;
        this.updateTime = updateTime;
    }

    @Override
    public void onStart() {
        // Raised before the start event is logged and lowered in onFinish.
        SyncManager.taskListRunning.set(true);
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle values = new Bundle();

            values.putString("name_s", "synchronizeServer");
            values.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            values.putString("type_s", "taskList");
            values.putString("result_code_s", 0 + "");
            /**获取当前时间**/

            values.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()
            ).toString());
            CreditUiConfig.getInstance().getAccountService().log(
                    67244405, values);
        }
    }

    @Override
    public void onFinish() {
        // Cleared before recordSyncFinish, so that step already sees the list sync as stopped.
        SyncManager.taskListRunning.set(false);
        SyncManager.recordSyncFinish();
    }

    @Override
    public void onSuccess(List<CreditTaskModel> models) {
        handleTaskList(models);
    }

    @Override
    public void onFailure(int code, String message) {
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle values = new Bundle();
            values.putString("name_s", "synchronizeServer");
            values.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            values.putString("type_s", "taskList");
            values.putString("result_code_s", -1 + "");
            /**获取当前时间**/
            values.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()
            ).toString());
            CreditUiConfig.getInstance().getAccountService().log(
                    67244405, values);
        }
    }

    void handleTaskList(List<CreditTaskModel> models) {
        // Written before the SyncManager steps below, so the new time is stored even if one of
        // them throws.
        CreditPrefs.putLong(context, "key_tasklist_update_time", updateTime);
        // These steps run, in this order, on each successful list sync. An exception from any one
        // of them skips the rest and the success log.
        SyncManager.syncAutoPushIfDue(context);
        SyncManager.syncActivePushIfDue(context);
        // This is SyncManager's own reportInviteCode, not the private method in CreditService.
        SyncManager.reportInviteCode(context);
        // The success event is logged after the follow-up steps, so its time stamp comes after
        // them.
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle values = new Bundle();

            values.putString("name_s", "synchronizeServer");
            values.putString("trigger_s", String.valueOf(SyncManager.triggerType.get()));
            values.putString("type_s", "taskList");
            values.putString("result_code_s", 1 + "");
            /**获取当前时间**/

            values.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()
            ).toString());
            CreditUiConfig.getInstance().getAccountService().log(
                    67244405, values);
        }
    }
}
