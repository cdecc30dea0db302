/*
 * Background step that persists each non-null task with the owner's context. It collects tasks
 * with taskType 8888, or with currency above zero and completeState 2, and returns them for
 * TaskSyncContinuation. When none match it returns null, not an empty list.
 */
package org.zenvenix.credit.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.ellalor.credit.entity.CreditTaskModel;

class TaskPersistCallable implements Callable<ArrayList<CreditTaskModel>> {
    final TaskListParser owner;
    final List tasks;

    TaskPersistCallable(TaskListParser owner, List tasks) {
        this.owner = owner;
        this.tasks = tasks;
    }

    @Override
    public ArrayList<CreditTaskModel> call() throws Exception {
        ArrayList<CreditTaskModel> redpacks = null;
        for (CreditTaskModel task : (List<CreditTaskModel>) tasks) {
            if (null == task) {
                continue;
            }
            task.persist(owner.context);

            // 获取红包
            if (task.taskType == 8888 ||
                    task.currency > 0 && task.completeState == 2) {
                if (null == redpacks) {
                    redpacks = new ArrayList<>();
                }

                redpacks.add(task);
            }
        }

        return redpacks;
    }
}
