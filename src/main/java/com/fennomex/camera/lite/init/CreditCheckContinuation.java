/*
 * Bolts continuation, shared through one static instance, that reports the credit and subscription
 * states once the task it follows finishes; the task's result is not read.
 */
package com.fennomex.camera.lite.init;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.credit.CreditAccount;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.member.MemberManager;

import kotlin.Unit;

import org.d.core.CloudApi;

final class CreditCheckContinuation<TTaskResult, TContinuationResult> implements Continuation {
    public static final CreditCheckContinuation instance = new CreditCheckContinuation();

    @Override
    public Object then(Task task) {
        reportCheckStates(task);
        return Unit.INSTANCE;
    }

    public final void reportCheckStates(Task<Void> task) {
        // Sends whether credit can be used, the install and update times cast to int, and "credit"
        // or "reward_unlock" as the unlock mode, depending on whether the credit account is
        // enabled.
        StatsReporter.reportPosition("credit_check_states", CreditManager2.companion.canUseCredit() + "", (int) CloudApi.getFirstInstallTime(), (int) CloudApi.getUpdateTime(),
                CreditAccount.companion.getInstance().isCreditEnabled() ? "credit" : "reward_unlock");
        StatsReporter.reportActionPositionType("sub_check_states", MemberManager.INSTANCE.isMemberEnabled() + "", (int) CloudApi.getFirstInstallTime(), (int) CloudApi.getUpdateTime());
    }
}
