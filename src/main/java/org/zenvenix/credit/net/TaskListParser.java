/*
 * Parses the task list and drops the active task unless an active invite code is stored. It
 * remembers the first non-empty cash symbol and hands the kept tasks to a background save followed
 * by TaskSyncContinuation. The active task id and invite code are read once in the constructor, so
 * later pref changes do not affect an existing parser.
 */
package org.zenvenix.credit.net;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.f.b.a.CreditPrefs;
import org.sybetro.core.util.CreditGlobalConfig;
import org.json.JSONArray;
import org.ellalor.credit.entity.CreditTaskModel;

public class TaskListParser extends ApiResultParser<List<CreditTaskModel>> {

    Context appContext;
    int exTaskId = 0;
    String activeCode = null;

    public TaskListParser(Context context) {
        super(context);
        this.appContext = context;
        exTaskId = CreditGlobalConfig.getInstance(this.context).getActiveTaskId();
        activeCode = CreditPrefs.getString(this.context, "key_act_invite_code");
    }

    @Override
    public List<CreditTaskModel> parseBody(String body) throws ApiException {
        // Stays null when data is missing or not an array; then nothing is persisted and null is
        // returned.
        List<CreditTaskModel> tasks = null;
        String symbol = null;
        if (json.has("data")) {
            JSONArray data = json.optJSONArray("data");
            if (null != data) {
                final int length = data.length();

                tasks = new ArrayList<>();

                for (int i = 0; i < length; i++) {
                    CreditTaskModel model = CreditTaskModel.parse(data.optJSONObject(i));

                    // 活动任务仅在存在邀请码时保留
                    if (model != null && (exTaskId != model.taskId || !TextUtils.isEmpty(activeCode))){
                        if(TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(model.cashSymbol)){
                            symbol = model.cashSymbol;
                        }
                        tasks.add(model);
                    }

                }
            }
        }

        if (null != tasks) {
            persistTasks(tasks);
        }

        // Saved even when null, which happens when no kept task has a cash symbol.
        CreditPrefs.saveSymbol(context, symbol);
        return tasks;
    }

    private void persistTasks(List<CreditTaskModel> tasks) {
        // An empty list skips both the save and the continuation, so stale stored tasks are not
        // deleted and the red-packet count is not reset.
        if (null == tasks || tasks.isEmpty()) {
            return;
        }

        Task.callInBackground(new TaskPersistCallable(this, tasks))
                .onSuccess(new TaskSyncContinuation(this, tasks));
    }

}
