/*
 * Parses a credit-query response into a UserCredit and then acts on it. It reads the parsed json,
 * code, message and context from the ApiResultParser base class. With errorMode 1, a non-empty
 * error_ids list turns the response into an ApiException. Otherwise the code clears stored invite
 * codes for tasks whose ids match the ones given at construction. autoMode then chooses between
 * two broadcast paths: one reports the last task as received and can show red packets, and the
 * other stores and broadcasts score and cash totals.
 */
package org.zenvenix.credit.net;

import android.content.Context;

import java.util.ArrayList;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.f.b.a.CreditPrefs;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ellalor.credit.core.CreditDynamicReceiver;
import org.ellalor.credit.entity.CreditTaskModel;
import org.ellalor.credit.entity.UserCredit;

/**
 * 获取积分
 * 写入缓存
 */

public class CreditInfoRequest extends ApiResultParser<UserCredit> {
    /**
     * Each parsed task id is compared with these ids; a value of zero or below never matches, so
     * its prefs step is skipped.
     */
    private int activeTaskId;
    private int rInInviteTaskId;
    private int receiveInviteTaskId;
    private boolean autoMode;
    /**
     * Only the value 1 lets a non-empty error_ids array throw; any other mode ignores the array.
     */
    private int errorMode = -1;


    /**
     * Leaves autoMode at its default false, so parseBody always takes the non-auto branch for this
     * instance.
     */
    public CreditInfoRequest(Context context,
                             int activeTaskId,
                             int rInInviteTaskId,
                             int receiveInviteTaskId,
                             int errorMode) {
        super(context);
        this.activeTaskId = activeTaskId;
        this.receiveInviteTaskId = receiveInviteTaskId;
        this.rInInviteTaskId = rInInviteTaskId;
        this.errorMode = errorMode;

    }

    @Override
    public UserCredit parseBody(String body) throws ApiException {
        // Without a parsed json holding data, nothing is stored or broadcast and null is returned.
        if (null != json && json.has("data")) {
            try {

                final JSONObject data = json.optJSONObject("data");
                final UserCredit credit = new UserCredit();
                credit.credit = data.optLong("total_score");
                credit.timestamp = data.optLong("total_plus");

                // A missing currency gives -1, which fails the level > 0 check in the auto branch.
                credit.level = data.optInt("currency", -1);
                // Cash fields are integer hundredths: total_cash 250 gives 2.5. A missing field
                // gives -2 / 100F = -0.02, which passes rate > -2 but not rate >= 0, so no boon
                // broadcast follows.
                credit.rate = data.optInt("total_cash", -2) /100F;
                credit.ratio = data.optInt("total_cash_plus", -2) /100F;

                // 是否存在错误

                JSONArray errors = data.optJSONArray("error_ids");

                // The first entry's code, or -69905 when it has none, becomes the exception code;
                // a non-object entry falls back to the base class code, and the message comes from
                // the base class either way.
                if (null != errors && errors.length() > 0 && errorMode == 1) {
                    JSONObject error = errors.optJSONObject(0);
                    if (null != error) {
                        int errorCode = error.optInt("code", -69905);
                        throw new ApiException(errorCode, message);
                    } else {
                        throw new ApiException(code, message);
                    }

                }

                JSONArray tasks = data.optJSONArray("tasks");
                if (null != tasks) {

                    // Keeps server order and skips non-object entries, so the later reads of the
                    // last list item get the last valid task.
                    for (int i = 0; i < tasks.length(); i++) {
                        UserCredit.TaskCredit taskCredit = new UserCredit.TaskCredit();

                        JSONObject task = tasks.optJSONObject(i);
                        if (null == task) {
                            continue;
                        }
                        taskCredit.taskId = task.optInt("task_id");
                        // score takes precedence over plus; with neither key, credit keeps the
                        // TaskCredit default.
                        if (task.has("score")) {
                            taskCredit.credit = task.optLong("score");
                        } else if (task.has("plus")) {
                            taskCredit.credit = task.optLong("plus");
                        }

                        if (task.has("completed")) {
                            taskCredit.done = task.optBoolean("completed");
                        }
                        // Created lazily, so taskCredits stays null when no valid task is present,
                        // which is why later code checks it for null.
                        if (null == credit.taskCredits) {
                            credit.taskCredits = new ArrayList<>();
                        }

                        credit.taskCredits.add(taskCredit);

                        // A matching id clears the invite code stored for that task; the active
                        // task also sets key_active_tk_up.
                        if (receiveInviteTaskId > 0 &&
                                receiveInviteTaskId == taskCredit.taskId) {
                            CreditPrefs.remove(context,
                                    "key_receive_invite_code");

                        }

                        if (rInInviteTaskId > 0 &&
                                rInInviteTaskId == taskCredit.taskId) {
                            CreditPrefs.remove(context,
                                    "key_r_in_invite_code");

                        }

                        if (activeTaskId > 0 &&
                                activeTaskId == taskCredit.taskId) {
                            CreditPrefs.putBoolean(context,
                                    "key_active_tk_up", true);
                            CreditPrefs.remove(context,
                                    "key_act_invite_code");
                        }

                    }
                }

                final long receivedCredit = credit.credit;
                if (autoMode) {

                    // Auto mode broadcasts status and the last task's id; only with level above
                    // zero is that task loaded, given completeState 2, saved and passed to the
                    // red-packet broadcast.
                    CreditDynamicReceiver.sendTaskStatus(context);
                    if (null != credit.taskCredits
                            && !credit.taskCredits.isEmpty()) {

                        int index = credit.taskCredits.size() - 1;
                        final UserCredit.TaskCredit taskCredit =
                                credit.taskCredits.get(index);

                        CreditDynamicReceiver.sendTaskReceive(context,
                                taskCredit.taskId);

                        if (credit.level > 0) {
                            final CreditTaskModel task = CreditTaskModel
                                    .loadTaskById(context, taskCredit.taskId);

                            if (null != task) {
                                task.completeState = 2;
                                CreditTaskModel.updateTask(context, task);
                                CreditDynamicReceiver.sendShowRedpacks(context, task);
                            }
                        }
                    }

                } else {
                    // A missing total_score reads as 0, which still passes the >= 0 check, so 0 is
                    // broadcast and saved.
                    CreditDynamicReceiver.sendTaskStatus(context);
                    if (receivedCredit >= 0) {
                        // 获取积分
                        CreditDynamicReceiver.sendCreditScore(context,
                                receivedCredit);
                        CreditPrefs.saveScore(context, receivedCredit);

                        // 触发积分动画
                        if (credit.timestamp > 0
                                && null != credit.taskCredits
                                && !credit.taskCredits.isEmpty()) {
                            // Reached only with a positive total_plus and at least one task; the
                            // flag is true only when the last task's stored model has auto == 1,
                            // and false when it is not stored.
                            int index = credit.taskCredits.size() - 1;
                            final UserCredit.TaskCredit taskCredit =
                                    credit.taskCredits.get(index);
                            final CreditTaskModel task = CreditTaskModel
                                    .loadTaskById(context, taskCredit.taskId);

                            CreditDynamicReceiver.sendRaiseCreditScore(context,
                                    null != task && task.auto == 1,
                                    credit.timestamp);
                        }
                    }

                    // 返回更新现金的广播
                    if (credit.rate > -2) {
                        if (credit.rate >= 0) {
                            // 现金返现
                            CreditDynamicReceiver.sendBoonUpdate(context, credit.rate);
                        }

                        // The ratio is added to the stored boon: with 1.5 stored and
                        // total_cash_plus 50, 1.5 + 0.5 = 2.0 is saved.
                        if (credit.ratio > 0) {
                            // 现金积分
                            CreditDynamicReceiver.sendRaiseCash(context, credit.ratio);
                            float boon = CreditPrefs.getBoon(context);
                            CreditPrefs.saveBoon(context, boon + credit.ratio);

                            // This flag is set on the first positive ratio and is not cleared
                            // anywhere in this class.
                            if (!CreditPrefs.getBoolean(context,
                                    "key_h_us_rpk", false)) {
                                CreditPrefs.putBoolean(context,
                                        "key_h_us_rpk", true);
                            }
                        }

                    }
                }

                return credit;
            } catch (ApiException exception) {
                // Rethrown so the error_ids failure reaches the caller; any other exception is
                // swallowed and the method returns null.
                throw exception;
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Same as the five-argument constructor, but also sets autoMode.
     */
    public CreditInfoRequest(Context context,
                             int activeTaskId,
                             int rInInviteTaskId,
                             int receiveInviteTaskId,
                             int errorMode,
                             boolean autoMode) {
        super(context);
        this.activeTaskId = activeTaskId;
        this.rInInviteTaskId = rInInviteTaskId;
        this.receiveInviteTaskId = receiveInviteTaskId;
        this.autoMode = autoMode;
        this.errorMode = errorMode;
    }

}
