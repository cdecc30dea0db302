/*
 * Carries the app's credit and red-packet events as broadcasts. Static send methods build intents
 * with fixed actions and extras and route them through sendBroadcast3. That method posts each
 * intent locally and, unless serviceSuppression is positive, also starts CreditService with a
 * copy. onReceive reads the same extras back and dispatches to empty protected hooks that
 * subclasses override; it also updates an optional scoreView and, for RAISE_CREDIT, saves the
 * score. Red-packet sends stop early when RedpackGlobalConfig reports the feature disabled.
 */
package org.ellalor.credit.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.sybetro.core.util.RedpackGlobalConfig;
import org.f.b.a.CreditPrefs;
import org.ellalor.credit.entity.CreditTaskModel;

/**
 * 积分广播接收器
 * 子接收器，在领奖页需要更新界面的时候再使用，因为在普通界面中会每次启动一个service处理广播，
 * 对资源会稍微造成消耗
 * <p>
 * 积分广播相关的使用请在该接收器中添加
 *
 */

public class CreditDynamicReceiver extends BroadcastReceiver {

    /**
     * sendBroadcast3 checks this counter. At zero or below, each broadcast also starts
     * CreditService; above zero, only the local broadcast goes out. It is volatile so a value
     * written on one thread is seen by senders on others.
     */
    static volatile int serviceSuppression = 0;
    /**
     * Optional view that the score actions write into. Only scores above zero are written.
     */
    TextView scoreView;

    /**
     * Each hook from here on is an empty default called from onReceive; a subclass overrides the
     * ones it needs. This one also receives the -1 default when KEY_SCORE is absent.
     */
    protected void onScoreUpdated(long score) {

    }

    /**
     * Reached for RAISE_CASH when the raise type is above zero; a zero or negative type goes to
     * onCashRaised instead.
     */
    protected void onRaiseCash(Context context, int raiseType, float cash) {

    }

    /**
     * The boon argument holds the key_type extra, which is 0 when absent.
     */
    protected void onNotEnoughToBuy(Context context, int boon) {

    }

    protected void onCashRaised(Context context, float cash) {

    }

    protected void onTaskClicked(int taskId) {

    }

    /**
     * channelName comes from share_from, and taskType from share_type (0 when absent).
     */
    protected void onShareSuccess(String channelName, int taskId, int taskType) {

    }

    protected void onTaskReceived(int taskId) {

    }

    protected void onTaskGot(int taskId) {

    }

    public void onTaskStatusChanged() {

    }

    public void onValidGoods() {

    }

    protected void onBoonUpdated(float boon) {

    }

    /**
     * score is -1 when KEY_SCORE is missing, and isAuto is false when KEY_IS_AUTO is missing.
     */
    protected void onCreditScoreRaised(boolean isAuto, long score) {

    }

    protected void onCreditRaised(long creditScore) {

    }

    protected void onRedpackSwitched(boolean oldSwitch, boolean newSwitch) {

    }

    protected void onRedpackShown(Context context, CreditTaskModel task) {

    }

    /**
     * tasks is null when the broadcast carried no key_redpts list.
     */
    protected void onRedpacksReceived(Context context, List<CreditTaskModel> tasks) {

    }

    protected void onTaskListRequested(Context context) {

    }

    /**
     * score is -1 when the intent has no KEY_SCORE.
     */
    protected void onSlotWin(int score) {

    }

    /**
     * The score goes out as a long under KEY_SCORE. Receivers show it in scoreView only when it is
     * above zero, so the 0 sent by CreditClearTask reaches onScoreUpdated but leaves the view
     * unchanged.
     */
    public static void sendCreditScore(Context context, long score) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent("com.ellalor.credit.UPDATE_CREDIT_SCORE");
        intent.putExtra("KEY_SCORE", score);
        sendBroadcast3(context, intent);
    }

    public static void sendBoonUpdate(Context context, float boon) {
        // Both the context check and the red-packet enabled flag must pass; otherwise nothing is
        // sent, locally or to the service.
        if (null == context || !RedpackGlobalConfig.getInstance(context).isEnabled()) {
            return;
        }
        Intent intent = new Intent("com.ellalor.redpack.UPDATE_CH");

        intent.putExtra("key_boon", boon);
        sendBroadcast3(context, intent);
    }

    public static void sendTaskStatus(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent("com.ellalor.credit.UPDATE_TASK_STATUS");
        sendBroadcast3(context, intent);
    }

    public static void sendTaskList(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent("com.ellalor.credit.RECEIVE_TASK_LIST");
        sendBroadcast3(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        // Read once for every action. Actions that carry no task id get 0.
        final int taskId = intent.getIntExtra("KEY_TASK_ID", 0);
        switch (intent.getAction()) {
            case "com.ellalor.credit.UPDATE_CREDIT_SCORE":
                // 更新积分数
                long score = intent.getLongExtra("KEY_SCORE", -1);
                if (score > 0 && null != scoreView) {
                    scoreView.setText(String.valueOf(score));
                }
                onScoreUpdated(score);
                break;
            case "com.ellalor.credit.UPDATE_TASK_STATUS":
                // 更新显示
                onTaskStatusChanged();
                break;
            case "com.ellalor.credit.TASK_RECEIVE":
                onTaskReceived(taskId);
                break;
            case "com.ellalor.credit.TASK_GOT":
                onTaskGot(taskId);
                break;
            case "com.ellalor.credit.TASK_CLICK":
                onTaskClicked(taskId);
                break;
            case "com.ellalor.share.SHARE_SUCCESS":
                onShareSuccess(intent.getStringExtra("share_from"),
                        taskId, intent.getIntExtra("share_type", 0));
                break;
            case "com.ellalor.redpack.RAISE_CASH":
                float cash = intent.getFloatExtra("key_boon", 0f);
                // Intents from sendRaiseCash carry no KEY_RAISE_TYPE, so the type defaults to 17.
                // Since 17 > 0, those broadcasts go to onRaiseCash and never to onCashRaised.
                int raiseType = intent.getIntExtra("KEY_RAISE_TYPE", 17);
                if (raiseType > 0) {
                    onRaiseCash(context, raiseType, cash);
                } else {
                    onCashRaised(context, cash);
                }
                break;
            case "com.ellalor.credit.NOT_ENOUGH_TO_BUY":
                onNotEnoughToBuy(context, intent.getIntExtra("key_type", 0));
                break;
            case "com.ellalor.credit.RECEIVE_TASK_LIST":
                onTaskListRequested(context);
                break;
            case "com.ellalor.redpack.RECEIVE_REDPACKS":
                List<CreditTaskModel> redpacks =
                        intent.getParcelableArrayListExtra("key_redpts");
                onRedpacksReceived(context, redpacks);
                break;
            case "com.ellalor.redpack.SHOW_REDPACKS":
                CreditTaskModel model = intent.getParcelableExtra("key_redpts");
                onRedpackShown(context, model);
                break;
            case "com.ellalor.credit.RAISE_CREDIT":
                // KEY_RAISE_SCORE is the amount gained, and KEY_SCORE is the new total.
                long creditScore = intent.getLongExtra("KEY_RAISE_SCORE", 0);
                long currentScore = intent.getLongExtra("KEY_SCORE", 0);
                if (currentScore > 0 && null != scoreView) {
                    scoreView.setText(String.valueOf(currentScore));
                }
                // The total is saved even when it is 0 because the extra is absent. It is saved
                // before the hooks run, so overrides that read CreditPrefs see the new value.
                CreditPrefs.saveScore(context, currentScore);
                onScoreUpdated(currentScore);
                onCreditRaised(creditScore);
                break;
            case "com.ellalor.redpack.REDPACK_SWITCH":
                // Both switch values default to false when an extra is missing.
                boolean oldSwitch = intent.getBooleanExtra("key_ch_switch_old", false);
                boolean newSwitch = intent.getBooleanExtra("key_ch_switch_new", false);
                onRedpackSwitched(oldSwitch, newSwitch);
                break;
            case "com.ellalor.redpack.UPDATE_CH":
                float boon = intent.getFloatExtra("key_boon", 0.0f);
                onBoonUpdated(boon);
                break;
            // Unlike RAISE_CREDIT, this action neither writes scoreView nor saves the score; it
            // only calls the hook.
            case "com.ellalor.credit.RAISE_CREDIT_SCORE":
                long userScore = intent.getLongExtra("KEY_SCORE", -1);
                boolean isAuto = intent.getBooleanExtra("KEY_IS_AUTO", false);
                onCreditScoreRaised(isAuto, userScore);
                break;
            case "com.ellalor.credit.Get_VALID_GOODS":
                onValidGoods();
                break;
            case "com.ellalor.game.slot.WIN_CLICK":
                onSlotWin(intent.getIntExtra("KEY_SCORE", -1));
                break;
            default:
                // do nothing
        }
    }

    /**
     * Sends no KEY_RAISE_TYPE, which routes receivers to onRaiseCash through the default type of
     * 17. This send is not gated by the red-packet config.
     */
    public static void sendRaiseCash(Context context, float cash) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent("com.ellalor.redpack.RAISE_CASH");
        intent.putExtra("key_boon", cash);
        sendBroadcast3(context, intent);
    }

    public static void sendRedpackSwitch(Context context, boolean oldSwitch, boolean newSwitch) {
        if (null == context || !RedpackGlobalConfig.getInstance(context).isEnabled()) {
            return;
        }
        Intent intent = new Intent("com.ellalor.redpack.REDPACK_SWITCH");
        intent.putExtra("key_ch_switch_old", oldSwitch);
        intent.putExtra("key_ch_switch_new", newSwitch);
        sendBroadcast3(context, intent);
    }

    public static void sendShowRedpacks(Context context, CreditTaskModel redpack) {
        if (null == context || !RedpackGlobalConfig.getInstance(context).isEnabled()) {
            return;
        }
        Intent intent = new Intent("com.ellalor.redpack.SHOW_REDPACKS");
        intent.putExtra("key_redpts", redpack);
        sendBroadcast3(context, intent);
    }

    /**
     * The list is sent as a parcelable ArrayList under key_redpts, the same key onReceive reads
     * with getParcelableArrayListExtra.
     */
    public static void sendReceivedRedpacks(Context context, ArrayList<CreditTaskModel> models) {
        if (null == context || !RedpackGlobalConfig.getInstance(context).isEnabled()) {
            return;
        }
        Intent intent = new Intent("com.ellalor.redpack.RECEIVE_REDPACKS");
        intent.putParcelableArrayListExtra("key_redpts", models);
        sendBroadcast3(context, intent);
    }

    public static void sendTaskReceive(Context context, int taskId) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent("com.ellalor.credit.TASK_RECEIVE");
        intent.putExtra("KEY_TASK_ID", taskId);
        sendBroadcast3(context, intent);
    }

    public static void sendValidGoods(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent("com.ellalor.credit.Get_VALID_GOODS");
        sendBroadcast3(context, intent);
    }

    public static void sendRaiseCreditScore(Context context, boolean isAuto, long score) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent("com.ellalor.credit.RAISE_CREDIT_SCORE");
        intent.putExtra("KEY_SCORE", score);
        intent.putExtra("KEY_IS_AUTO", isAuto);
        sendBroadcast3(context, intent);
    }

    /**
     * The local broadcast always goes out first. The service copy gets the original action in
     * key_type and is retargeted to this package's handle action, so CreditService routes it to
     * handleIntent. For package "p" the action becomes "p.credit.handleService".
     */
    private static void sendBroadcast3(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        if (serviceSuppression <= 0) {
            try {
                // Copying leaves the caller's intent with its original action.
                Intent serviceIntent = new Intent(intent);
                serviceIntent.putExtra("key_type", intent.getAction());
                serviceIntent.setAction(CreditService.getHandleServiceAction(context));
                // Setting the package keeps the service start inside this app. Any failure to
                // start the service is swallowed, so the local broadcast still stands.
                serviceIntent.setPackage(context.getPackageName());
                context.startService(serviceIntent);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
