/*
 * Issues the credit feature's network calls: the task list, goods, sign-in info, VIP status and
 * home data, plus reports of finished tasks. Every request follows one pattern: get a builder from
 * RequestFactory, set a CreditUrls address as the name, flag 17, a TaskRequestBodies body,
 * converters, a parser and the caller's callback, then build and execute. Task submission first
 * stores a TaskBehaviour locally, then queries every stored behaviour of that mode (0 or 1) and
 * sends the whole list in one body. Invite-code rewards are stored the same way by
 * fetchInviteRewards before the reward lists are read and sent.
 */
package org.f.b.a;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.f.a.a.RequestFactory;
import org.f.a.a.a.Callback2;
import org.f.a.a.a.RequestBuilder;
import org.f.b.Marker;
import org.zenvenix.credit.net.CreditInfoRequest;
import org.zenvenix.credit.net.CreditTaskListener;
import org.zenvenix.credit.net.CreditUrls;
import org.zenvenix.credit.net.DynamicCreditParser;
import org.zenvenix.credit.net.GoodsListParser;
import org.zenvenix.credit.net.HeaderCreditInterceptor;
import org.zenvenix.credit.net.ServerTypesParser;
import org.zenvenix.credit.net.TaskListParser;
import org.zenvenix.credit.net.TaskReportParser;
import org.zenvenix.credit.net.TaskRequestBodies;
import org.zenvenix.credit.net.VipParser;
import org.sybetro.core.util.CreditGlobalConfig;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.api.AccountHandler;
import org.ellalor.account.core.net.CookieRequestInterceptor;
import org.ellalor.credit.core.CreditService;
import org.ellalor.credit.entity.CreditTaskModel;
import org.ellalor.credit.entity.GoodsModel;
import org.ellalor.credit.entity.TaskBehaviour;
import org.ellalor.credit.entity.VipModel;

/**
 * <p>
 * The entry of credit tasks
 * </p>
 */
public class CreditTaskLoader implements Marker {
    /**
     * Used for every request, preference read and database access made by this loader.
     */
    private Context context;

    public CreditTaskLoader(Context context) {
        this.context = context;
    }

    /**
     * 加载task list
     */
    public void loadTaskList(Callback2<List<CreditTaskModel>> callback, int ts) {
        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getTaskListUrl(context));
        realBuilder.setFlags(17);
        realBuilder.setParams(TaskRequestBodies.buildTriggerBody(context, ts));
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        realBuilder.setConverter(new HeaderCreditInterceptor(context));
        realBuilder.setParser(new TaskListParser(context));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();

        // log the task list request
        AccountHandler handler = CreditUiConfig.getInstance().getAccountService();
        // Logging is skipped when no AccountHandler is set; the request has already been executed
        // by this point either way.
        if (handler != null) {
            Bundle args = new Bundle();
            args.putString("name_s", "CD_request_task_list");
            // The trigger value is logged as text, so ts 3 is sent as "3".
            args.putString("trigger_s", String.valueOf(ts));
            handler.log(67244405, args);
        }
    }

    /**
     * 兑换商品
     */
    public void loadGoods(Callback2<List<GoodsModel>> callback) {
        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getGoodsUrl(context));
        realBuilder.setFlags(17);
        // Uses buildBaseBodyOnly rather than the buildBaseBody used by the sign-in, VIP and home
        // requests.
        realBuilder.setParams(TaskRequestBodies.buildBaseBodyOnly(context));
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        realBuilder.setConverter(new HeaderCreditInterceptor(context));
        realBuilder.setParser(new GoodsListParser(context));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();
    }

    public void loadSignInInfo(Callback2 callback) {
        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getGoodsExtInfoUrl(context));
        realBuilder.setFlags(17);
        realBuilder.setParams(TaskRequestBodies.buildBaseBody(context));
        // Unlike the task list and goods requests, only the cookie converter is attached here,
        // with no HeaderCreditInterceptor; the VIP and home requests do the same.
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        realBuilder.setParser(new ServerTypesParser(context));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();
    }

    public void loadVip(Callback2<VipModel> callback) {
        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getVipUserUrl(context));
        realBuilder.setFlags(17);
        realBuilder.setParams(TaskRequestBodies.buildBaseBody(context));
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        realBuilder.setParser(new VipParser(context));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();
    }


    /**
     * 手动奖励回调
     */
    public void loadRewardList(Callback2 callback) {

        // 填写邀请码
        int[] inviteTaskIds = fetchInviteRewards(0);

        // 手动模式的任务
        List<TaskBehaviour> list = TaskBehaviour.queryList(context, 0);

        // When the query finds nothing the method returns without sending a request, and the
        // callback is never called.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The batch size is passed to the parser so it matches the number of behaviours in the
        // body.
        int count = list.size();
        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getReceiveTaskUrl(context));
        realBuilder.setFlags(17);
        realBuilder.setParams(TaskRequestBodies.buildTaskBodyIfAny(context, list));
        // TaskReportParser gets the same list that the body was built from.
        realBuilder.setConverter(new TaskReportParser(context, list));
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        // Each invite ID stays 0 unless fetchInviteRewards stored that invite; for example, only
        // an install code on a task with auto 0 gives IDs 12 and 0 for task 12.
        realBuilder.setParser(new CreditInfoRequest(context, 0,
                inviteTaskIds[0],
                inviteTaskIds[1] , count, true));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();
    }

    public void loadCreditTasks(Callback2 callback) {
        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getHomeUrl(context));
        realBuilder.setFlags(17);
        realBuilder.setParams(TaskRequestBodies.buildBaseBody(context));
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        realBuilder.setParser(new DynamicCreditParser(context));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();
    }

    public void submitTask(int taskId, Bundle extras, CreditTaskListener callback) {
        // load credit info
        CreditService.requestData(context);

        // Unknown or invalid task IDs stop here silently, after the credit data refresh has
        // already been requested.
        CreditTaskModel task = CreditTaskModel.loadValidTaskById(context, taskId);
        if (task == null) {
            return;
        }
        // A null listener is replaced with a default CreditTaskListener so setTaskId can always be
        // called.
        if (callback == null) {
            callback = new CreditTaskListener(context);
        }
        callback.setTaskId(taskId);
        // Only auto equal to 1 takes the auto path; every other value, not just 0, goes to the
        // manual path.
        if (task.auto == 1) {
            // 自动加分
            submitAutoTask(taskId, extras, callback);
        } else {
            // 手动加分
            submitManualTask(taskId, extras, callback);
        }
    }


    private void submitAutoTask(int taskId, Bundle extras, CreditTaskListener callback) {
        TaskBehaviour behaviour = new TaskBehaviour();
        TaskBehaviour.setExtraFromBundle(behaviour, extras);
        behaviour.taskId = taskId;
        // The behaviour is committed before the mode 1 query runs, so that query runs after the
        // new record is written.
        behaviour.commitAchievement(context);
        List<TaskBehaviour> list = TaskBehaviour.queryList(context, 1);
        if (list == null || list.isEmpty()) {
            return;
        }
        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getDoneTaskUrl(context));
        realBuilder.setFlags(17);
        realBuilder.setParams(TaskRequestBodies.buildTaskBody(context, list));
        realBuilder.setConverter(new TaskReportParser(context, list));
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        // No invite IDs are passed here, unlike loadRewards; the last argument is the batch size.
        realBuilder.setParser(new CreditInfoRequest(context, 0, 0, 0, list.size()));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();
    }

    /**
     * 记录两个邀请任务：安装时填写的邀请码、登录后自己的邀请码
     *
     * @return 返回邀请的两个任务ID
     */
    private int[] fetchInviteRewards(int auto) {
        // Index 0 holds the install invite task and index 1 the logged-in invite task; each stays
        // 0 unless that record is stored.
        int[] taskIds = new int[2];

        // 安装时填写邀请码
        String inviteCode = CreditPrefs.getString(context, "key_r_in_invite_code");
        // Without a stored install code no install invite is recorded.
        if (!TextUtils.isEmpty(inviteCode)) {
            int taskId = CreditGlobalConfig.getInstance(context).getInviteInstallTaskId();
            // A task ID of zero or less from the global config skips this invite.
            if (taskId > 0) {
                CreditTaskModel task = CreditTaskModel.loadValidTaskById(context, taskId);
                // Only a task whose auto value equals the requested mode is recorded, so
                // loadRewardList (mode 0) and loadRewards (mode 1) each record only their own
                // kind.
                if (task != null && task.auto == auto) {
                    taskIds[0] = taskId;
                    Bundle extras = new Bundle();
                    extras.putString("invite_code", inviteCode);
                    TaskBehaviour taskBehaviour = new TaskBehaviour();
                    TaskBehaviour.setExtraFromBundle(taskBehaviour, extras);
                    taskBehaviour.taskId = taskId;
                    // Stored under the task's auto value, which the check above has made equal to
                    // the requested mode.
                    taskBehaviour.insertRecord(context, task.auto, task);
                }
            }
        }

        // 登录帐号后

        if (AccountSession.isLoggedIn(context)) {
            // The second invite needs both a login session and a stored code.
            String myInvite = CreditPrefs.getString(context, "key_receive_invite_code");
            if (!TextUtils.isEmpty(myInvite)) {
                int taskId = CreditGlobalConfig.getInstance(context).getInviteTaskId();
                if (taskId > 0) {
                    CreditTaskModel task = CreditTaskModel.loadValidTaskById(context, taskId);
                    if (task != null && task.auto == auto) {
                        taskIds[1] = taskId;
                        Bundle extras = new Bundle();
                        extras.putString("invite_code", myInvite);
                        TaskBehaviour taskBehaviour = new TaskBehaviour();
                        TaskBehaviour.setExtraFromBundle(taskBehaviour, extras);
                        taskBehaviour.taskId = taskId;
                        taskBehaviour.insertRecord(context, task.auto, task);
                    }
                }
            }
        }
        // Example: a stored install code with a matching task 12 and no login gives 12 and 0.
        return taskIds;
    }

    public void submitManualTask(int taskId, Bundle extras, CreditTaskListener callback) {
        // Checked again because callers can reach this public method directly, not only through
        // submitTask.
        CreditTaskModel task = CreditTaskModel.loadValidTaskById(context, taskId);
        if (task == null) {
            return;
        }
        TaskBehaviour behaviour = new TaskBehaviour();
        behaviour.taskId = taskId;
        TaskBehaviour.setExtraFromBundle(behaviour, extras);
        // Stored under mode 0 whatever the task's own auto value is, the same mode the next query
        // reads.
        behaviour.insertRecord(context, 0, task);
        List<TaskBehaviour> list = TaskBehaviour.queryList(context, 0);
        if (list == null || list.isEmpty()) {
            return;
        }
        int count = list.size();
        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getReceiveTaskUrl(context));
        realBuilder.setFlags(17);
        realBuilder.setParams(TaskRequestBodies.buildTaskBodyIfAny(context, list));
        realBuilder.setConverter(new TaskReportParser(context, list));
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        // The trailing true matches loadRewardList, the other request sent to getReceiveTaskUrl;
        // the mode 1 requests leave it out.
        realBuilder.setParser(new CreditInfoRequest(context, 0, 0, 0 , count, true));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();
    }

    /**
     * 加载 完成后的任务
     */
    public void loadRewards(CreditTaskListener callback) {
        // Mode 1 invite tasks are stored before the mode 1 list is read below.
        int[] inviteTaskIds = fetchInviteRewards(1);

        List<TaskBehaviour> list = TaskBehaviour.queryList(context,
                1);
        // With no mode 1 behaviours stored, no request is sent and the callback is never called.
        if (list == null || list.isEmpty()) {
            return;
        }

        RequestBuilder realBuilder = RequestFactory.create(context).toBuilder();
        realBuilder.setName(CreditUrls.getDoneTaskUrl(context));
        realBuilder.setFlags(17);
        realBuilder.setParams(TaskRequestBodies.buildTaskBody(context, list));
        realBuilder.setConverter(new TaskReportParser(context, list));
        realBuilder.setConverter(new CookieRequestInterceptor(context));
        // Passes both invite IDs and the batch size, but no trailing true as the mode 0 requests
        // do.
        realBuilder.setParser(new CreditInfoRequest(context, 0,
                inviteTaskIds[0],
                inviteTaskIds[1], list.size()));
        realBuilder.setCallback(callback);
        realBuilder.build().execute();
    }
}
