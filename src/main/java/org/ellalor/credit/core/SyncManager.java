/*
 * Coordinates periodic server syncs for the credit feature. startSync records a trigger type and
 * schedules syncAll on a Bolts background task, and syncAll then starts each step in a fixed
 * order. Most steps compare the current time with a timestamp kept in CreditPrefs against the
 * configured hour interval. Per-step AtomicBoolean flags, raised and cleared by the callbacks in
 * this package, make a step return early while its load is active, and the synchronized checks run
 * one at a time. forceRefresh makes the task-list, goods and both push steps due regardless of
 * stored time, and it adds a config fetch.
 */
package org.ellalor.credit.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.f.b.a.CreditPrefs;
import org.f.b.a.CreditTaskLoader;
import org.f.b.a.CreditUiConfig;
import org.sybetro.core.util.CreditGlobalConfig;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.session.AccountSession;

public class SyncManager {

    /**
     * Pending delayed account check created by startSync. syncAll cancels and clears it, and
     * startSync uses its presence to tell a first missing-account call from a repeat one.
     */
    private static volatile CancellationTokenSource cancellationSource;
    /**
     * Token for the randomly delayed task-list sync; it pairs with delayScheduled so that only one
     * such delay is pending.
     */
    static CancellationTokenSource delayedCancelSource;
    static AtomicBoolean autoPushRunning = new AtomicBoolean(false);
    static AtomicBoolean taskListRunning = new AtomicBoolean(false);
    static AtomicBoolean goodsSyncing = new AtomicBoolean(false);
    static AtomicBoolean creditValidSyncing = new AtomicBoolean(false);
    static AtomicBoolean vipSyncing = new AtomicBoolean(false);
    static AtomicBoolean configSyncing = new AtomicBoolean(false);
    static AtomicBoolean activePushSyncing = new AtomicBoolean(false);
    protected static AtomicBoolean forceRefresh = new AtomicBoolean(false);
    /**
     * Counts calls to recordSyncFinish, which the goods and both push callbacks make from
     * onFinish; the count returns to zero at five.
     */
    protected static AtomicInteger failureCount = new AtomicInteger(0);
    /**
     * Set by startSync on every call and read by the callbacks when they log. A value of 4 enables
     * reportInviteCode, and -1 makes syncAll mark key_atv_sync_state.
     */
    protected static volatile AtomicInteger triggerType = new AtomicInteger(0);
    static boolean delayScheduled = false;

    // After five finished syncs the forced refresh is switched off again.
    static void recordSyncFinish() {
        // Example: the fifth call takes the count from 4 to 5, clears forceRefresh and starts
        // counting again from zero.
        if (failureCount.addAndGet(1) >= 5) {
            forceRefresh.set(false);
            failureCount.set(0);
        }
    }

    static void reportInviteCode(Context context) {
        // Submits only for trigger type 4, a stored non-empty invite code and a positive task id
        // from the global config; in every other case nothing is submitted.
        if (triggerType.get() == 4) {
            String inviteCode = CreditPrefs.getString(context, "key_receive_invite_code");
            if (!TextUtils.isEmpty(inviteCode)) {
                int taskId = CreditGlobalConfig.getInstance(context).getInviteTaskId();
                Bundle params = new Bundle();
                params.putString("invite_code", inviteCode);
                if (taskId > 0) {
                    CreditTaskLoader loader = new CreditTaskLoader(context);
                    loader.submitTask(taskId, params, new ReceiveInviteCallback(context));
                }
            }
        }
    }

    private static synchronized void syncGoodsIfDue(Context context) {
        if (goodsSyncing.get()) {
            return;
        }
        int checkIntervalHours = CreditGlobalConfig.getInstance(context).getUpInternal();
        long now = System.currentTimeMillis();
        long lastSyncTime = CreditPrefs.getLong(context, "key_goods_update_time", 0L);
        // With the extra factor of ten, a 2-hour setting waits 72,000,000 ms, about 20 hours. A
        // negative difference means the clock moved back, which also makes the step due. There is
        // no calendar-day test here.
        if (forceRefresh.get() || (now - lastSyncTime > checkIntervalHours * 3600000L * 10L || now - lastSyncTime < 0)) {
            CreditTaskLoader loader = new CreditTaskLoader(context);
            loader.loadGoods(new GoodsSyncListener(context, now));
        }
    }

    static synchronized void syncActivePushIfDue(Context context) {
        if (activePushSyncing.get()) {
            return;
        }
        long lastSyncTime = CreditPrefs.getLong(context, "key_last_active_push_task", 0);
        int checkIntervalHours = CreditGlobalConfig.getInstance(context).getUpInternal();
        long now = System.currentTimeMillis();
        // Due when forced, when more than the interval has passed, when the clock moved back, or
        // when the last sync was not today. A never-synced stored time of zero is not today, so a
        // first run is due.
        if ((forceRefresh.get() ||
                (now - lastSyncTime > checkIntervalHours * 3600000L || now - lastSyncTime < 0 || !DateUtils.isToday(lastSyncTime)))) {
            CreditTaskLoader loader = new CreditTaskLoader(context);
            loader.loadRewardList(new ActivePushTaskCallback(context, now));
        }
    }

    static void syncAll(Context context) {
        try {
            // Cancelling and clearing the pending source tells the delayed account check to stand
            // down, and it lets the next missing-account startSync schedule a fresh one.
            if (cancellationSource != null) {
                cancellationSource.cancel();
                cancellationSource = null;
            }
            if (forceRefresh.get()) {
                fetchConfigIfDue(context);
            }
            // The steps start in this order. An exception in any step skips the steps after it and
            // is dropped by the catch below, so callers never see it.
            syncTaskListIfDue(context);
            syncGoodsIfDue(context);
            syncVip(context, false);
            syncCreditValid(context, false);
            syncAutoPushIfDue(context);
            syncActivePushIfDue(context);
            // Trigger type -1 also writes a flag to key_atv_sync_state after the steps have been
            // started.
            if (triggerType.get() == -1) {
                CreditPrefs.putInt(context, "key_atv_sync_state", 1);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    static synchronized void syncAutoPushIfDue(Context context) {
        if (autoPushRunning.get()) {
            return;
        }
        long lastSyncTime = CreditPrefs.getLong(context, "key_auto_push_task", 0);
        int checkIntervalHours = CreditGlobalConfig.getInstance(context).getUpInternal();
        long now = System.currentTimeMillis();
        if (forceRefresh.get() || (now - lastSyncTime > checkIntervalHours * 3600000L || now - lastSyncTime < 0 || !DateUtils.isToday(lastSyncTime))) {
            CreditTaskLoader loader = new CreditTaskLoader(context);
            loader.loadRewards(new AutoPushTaskCallback(context, now));
        }
    }

    static void syncNow(Context context) throws Exception {
        startSync(context, 0);
    }

    /**
     * The trigger type is stored before any scheduling, so the callbacks of this run log it. A
     * later startSync overwrites it, even for loads that are still running.
     */
    static void startSync(Context context, int triggerType) throws Exception {
        SyncManager.triggerType.set(triggerType);
        String accountName = ActivityLauncher.getAccountName(context);
        if (TextUtils.isEmpty(accountName)) {
            // A first call without an account name waits five seconds and then runs
            // AccountSyncTask, which syncs only if an account appears. A repeat call while that
            // wait is pending syncs at once, and its syncAll cancels the wait.
            if (cancellationSource == null) {
                cancellationSource = new CancellationTokenSource();
                CancellationToken cancellationToken = cancellationSource.getToken();
                Task.delay(5 * 1000).continueWithTask(task -> Task.callInBackground(new AccountSyncTask(context), cancellationToken));
            } else {
                Task.callInBackground(new SyncRunnableTask(context));
            }
        } else {
            // When an account name is known, the sync starts right away in the background.
            Task.callInBackground(new SyncRetryTask(context));
        }
        if (CreditUiConfig.getInstance().getAccountService() != null) {
            Bundle ubcBundle = new Bundle();
            ubcBundle.putString("name_s", "synchronizeServer");
            ubcBundle.putString("trigger_s", String.valueOf(triggerType));
            ubcBundle.putString("action_s", DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance()).toString());
            CreditUiConfig.getInstance().getAccountService().log(67244405, ubcBundle);
        }
    }

    private static synchronized void syncTaskListIfDue(Context context) {
        if (taskListRunning.get()) {
            return;
        }
        int checkIntervalHours = CreditGlobalConfig.getInstance(context).getUpInternal();
        long now = System.currentTimeMillis();
        long lastSyncTime = CreditPrefs.getLong(context, "key_tasklist_update_time", 0L);
        int tasksStartHour = CreditGlobalConfig.getInstance(context).getTasksStartHour();
        int tasksRandomInterval = CreditGlobalConfig.getInstance(context).getTasksRandomInterval();
        int tastsInterval = CreditGlobalConfig.getInstance(context).getTasksInterval();
        // When the sync is not forced and has run before, the start window decides timing. With
        // tasksStartHour 8 and tasksInterval 10, a call at 08:05 gets a random delay, while a call
        // at 08:11 or 09:00 syncs at once and cancels any pending delay.
        if (forceRefresh.get() ||
                (now - lastSyncTime > checkIntervalHours * 3600000L || now - lastSyncTime < 0 || !DateUtils.isToday(lastSyncTime))) {
            if (!forceRefresh.get() && lastSyncTime != 0) {
                Calendar now1 = Calendar.getInstance();
                int hour = now1.get(Calendar.HOUR_OF_DAY);
                int min = now1.get(Calendar.MINUTE);
                if (hour != tasksStartHour || min > tastsInterval) {
                    if (delayScheduled && delayedCancelSource != null) {
                        delayScheduled = false;
                        delayedCancelSource.cancel();
                        delayedCancelSource = null;
                    }
                    runTaskListSync(context, now);
                } else {
                    // Inside the start window the sync is spread over a random delay.
                    long delayTime = (long) (Math.random() * 3600 * 1000 * tasksRandomInterval);
                    // A delay that is already pending is kept, so repeated calls inside the window
                    // schedule just one.
                    if (delayScheduled) {
                        return;
                    }
                    delayScheduled = true;
                    delayedCancelSource = new CancellationTokenSource();
                    Task.delay(delayTime, delayedCancelSource.getToken()).continueWith(new CreditResetContinuation(context, now));
                }
            } else {
                // Forced or first-ever syncs run at once and drop any pending delayed run.
                if (delayScheduled && delayedCancelSource != null) {
                    delayScheduled = false;
                    delayedCancelSource.cancel();
                    delayedCancelSource = null;
                }
                runTaskListSync(context, now);
            }
        }
    }

    static void runTaskListSync(Context context, long now) {
        CreditTaskLoader loader = new CreditTaskLoader(context);
        loader.loadTaskList(new TaskListSyncListener(context, now), triggerType.get());
    }

    /**
     * Not time-based: syncAll calls it only under forceRefresh, and it is skipped only while
     * configSyncing is set.
     */
    static synchronized void fetchConfigIfDue(Context context) {
        if (configSyncing.get()) {
            return;
        }
        CreditTaskLoader loader = new CreditTaskLoader(context);
        loader.loadCreditTasks(new CreditSyncListener());
    }

    /**
     * isSupplement bypasses the stored time. Either way the load needs a logged-in session, and
     * callers get no signal when it is skipped.
     */
    public static synchronized void syncVip(Context context, boolean isSupplement) {
        if (vipSyncing.get()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (isSupplement) {
            if (!AccountSession.isLoggedIn(context)) {
                return;
            }
            CreditTaskLoader loader = new CreditTaskLoader(context);
            loader.loadVip(new ForceVipSyncCallback(context, now));
        } else {
            long lastSyncTime = CreditPrefs.getLong(context, "key_credit.vip_update_time", 0L);
            int checkIntervalHours = CreditGlobalConfig.getInstance(context).getUpInternal();
            // forceRefresh plays no part here. A stored time of zero is not today, so a first
            // check is due.
            if (now - lastSyncTime > checkIntervalHours * 3600000L || !DateUtils.isToday(lastSyncTime) || now - lastSyncTime < 0) {
                if (!AccountSession.isLoggedIn(context)) {
                    return;
                }
                CreditTaskLoader loader = new CreditTaskLoader(context);
                loader.loadVip(new VipSyncCallback(context, now));
            }
        }
    }

    /**
     * Works like syncVip: the supplement path loads sign-in info with CreditValidUpdateCallback
     * whatever the time, and the regular path uses CreditValidRefreshCallback once the interval,
     * day or clock test passes. Both paths need a logged-in session.
     */
    public static synchronized void syncCreditValid(Context context, boolean isSupplement) {
        if (creditValidSyncing.get()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (isSupplement) {
            if (!AccountSession.isLoggedIn(context)) {
                return;
            }
            CreditTaskLoader loader = new CreditTaskLoader(context);
            loader.loadSignInInfo(new CreditValidUpdateCallback(context, now));
        } else {
            long lastSyncTime = CreditPrefs.getLong(context, "key_credit.valid_update_time", 0L);
            int checkIntervalHours = CreditGlobalConfig.getInstance(context).getUpInternal();
            if (now - lastSyncTime > checkIntervalHours * 3600000L || !DateUtils.isToday(lastSyncTime) || now - lastSyncTime < 0) {
                if (!AccountSession.isLoggedIn(context)) {
                    return;
                }
                CreditTaskLoader loader = new CreditTaskLoader(context);
                loader.loadSignInInfo(new CreditValidRefreshCallback(context, now));
            }
        }
    }
}
