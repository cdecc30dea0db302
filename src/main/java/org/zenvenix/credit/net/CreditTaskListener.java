/*
 * Callback for a credit request. On success it may show a credit toast, and on both success and
 * failure it logs a task_done event through the account service, with the task id and the login
 * state. taskId is set by the chained setTaskId. context is set only by the one-argument
 * constructor, so an instance built with no arguments never shows the toast.
 */
package org.zenvenix.credit.net;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.CallSuper;

import java.util.List;

import org.f.a.a.a.Callback2;
import org.f.b.AppContext;
import org.f.b.a.CreditUiConfig;
import org.sybetro.core.util.CreditUtils;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.credit.entity.CreditItem;
import org.ellalor.credit.entity.CreditTaskModel;
import org.ellalor.credit.entity.UserCredit;

public class CreditTaskListener implements Callback2<UserCredit> {
    Context context;
    private int taskId;
    /**
     * When true, onSuccess skips the toast; nothing in this class sets it.
     */
    private boolean rewarded;

    public CreditTaskListener() {
    }

    public CreditTaskListener setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }

    public CreditTaskListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Subclasses that override this must call it to keep both the toast and the success log.
     */
    @CallSuper
    @Override
    public void onSuccess(UserCredit userCredit) {

        if (null != context && null != userCredit && !rewarded) {
            // The toast needs theme color 22 to be white and a level of zero or below. It uses the
            // last task credit's done flag, the stored task's credit and the response's timestamp,
            // and is skipped if that task is not stored.
            if (CreditUiConfig.getInstance().getThemeColor(22) == Color.WHITE) {
                List<UserCredit.TaskCredit> taskCredits = userCredit.taskCredits;
                if (null != taskCredits && !taskCredits.isEmpty()) {
                    if (userCredit.level <= 0) {
                        final int index = userCredit.taskCredits.size() - 1;
                        final UserCredit.TaskCredit credit = userCredit.taskCredits.get(index);

                        CreditItem task = CreditTaskModel.loadTaskById(context, credit.taskId);

                        boolean complete = credit.done;

                        if (null != task) {
                            CreditUtils.sendCreditToast(context, complete, task.credit, userCredit.timestamp);
                        }
                    }
                }
            }
        }
        /*
        任务完成的数据上传
         */
        if (null != CreditUiConfig.getInstance().getAccountService()
                && null != AppContext.appContext) {
            // url_s carries the task id, or 0 if setTaskId was never called; result_code_s true
            // separates this event from the failure log.
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "task_done");
            bundle.putString("url_s", String.valueOf(taskId));
            bundle.putString("category_s", AccountSession.isLoggedIn(AppContext.appContext) ? "login"
                    : "unlogin");
            bundle.putString("result_code_s", "true");
            CreditUiConfig.getInstance().getAccountService().log(67244405, bundle);
        }
    }


    @Override
    public void onFailure(int i, String errorMessage) {
        /*
        任务完成的数据上传
         */
        if (null != CreditUiConfig.getInstance().getAccountService()
                && null != AppContext.appContext) {
            // Same event as the success log but with result_code_s false; the error code and
            // message are not included.
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "task_done");
            bundle.putString("url_s", String.valueOf(taskId));
            bundle.putString("category_s", AccountSession.isLoggedIn(AppContext.appContext) ? "login"
                    : "unlogin");
            bundle.putString("result_code_s", "false");
            CreditUiConfig.getInstance().getAccountService().log(67244405, bundle);
        }
    }
}
