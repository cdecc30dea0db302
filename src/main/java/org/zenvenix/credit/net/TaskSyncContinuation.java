/*
 * Runs after the background task save succeeds. It broadcasts the task list, deletes stored tasks
 * not in the saved list, and syncs red-packet notices with the count kept under key_rdpt_num. A
 * non-empty result is broadcast and its size stored. Otherwise a previous count above zero sends a
 * null broadcast and resets the count to 0. Returns true only when a red-packet broadcast was
 * sent.
 */
package org.zenvenix.credit.net;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.f.b.a.CreditPrefs;
import org.ellalor.credit.core.CreditDynamicReceiver;
import org.ellalor.credit.entity.CreditTaskModel;

class TaskSyncContinuation implements Continuation<ArrayList<CreditTaskModel>, Boolean> {
    final TaskListParser owner;
    final List tasks;

    TaskSyncContinuation(TaskListParser owner, List tasks) {
        this.owner = owner;
        this.tasks = tasks;
    }

    @Override
    public Boolean then(Task<ArrayList<CreditTaskModel>> result) throws Exception {

        // 发送广播
        // 添加到数据库成功
        CreditDynamicReceiver.sendTaskList(owner.context);
        CreditTaskModel.delNotInTasks(owner.appContext, tasks);

        int prevCount = CreditPrefs.getInt(owner.context, "key_rdpt_num", 0);

        if (null != result
                && null != result.getResult() && !result.getResult().isEmpty()) {
            CreditDynamicReceiver.sendReceivedRedpacks(owner.context, result.getResult());
            CreditPrefs.putInt(owner.context, "key_rdpt_num", result.getResult().size());
            return true;
        } else if (prevCount > 0) {
            CreditDynamicReceiver.sendReceivedRedpacks(owner.context, null);
            CreditPrefs.putInt(owner.context, "key_rdpt_num", 0);
            return true;
        }

        return false;
    }
}
