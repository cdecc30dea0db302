/*
 * Started service that drives credit syncing. onCreate registers CreditEventReceiver for login,
 * logout, register and connectivity broadcasts, and onDestroy unregisters it. onStartCommand maps
 * actions: GET_DATA to syncNow, the package handle action sent by sendBroadcast3 to handleIntent,
 * ".credit.valid" to a background refresh, DEVICE_ACTIVE to a sync with code -1, and ENTER_MAIN_UI
 * to reporting a stored invite code. It also supplies the clear helpers CreditEventReceiver and
 * CreditClearTask call.
 */
package org.ellalor.credit.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import bolts.Task;

import org.sybetro.core.util.CreditGlobalConfig;
import org.f.b.a.CreditPrefs;
import org.f.b.a.CreditTaskLoader;
import org.ellalor.account.core.util.ActivityLauncher;

/**
 * 处理积分广播接收器
 * <p>
 * 额外的预留的积分广播数据请在该接收器中拦截
 *
 */
public class CreditService extends Service {

    /**
     * Built with the service object, so it exists before onCreate registers it.
     */
    private BroadcastReceiver eventReceiver = new CreditEventReceiver(this);

    /**
     * Empty hook for the broadcast copies that sendBroadcast3 sends here, which carry the original
     * action in key_type. Subclasses override it to act on them.
     */
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org.ellalor.account.action.LOGIN");
        intentFilter.addAction("org.ellalor.account.action.LOGOUT");
        intentFilter.addAction("org.ellalor.account.action.REGISTER");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // On API 33 and above the receiver is registered as not exported, so other apps cannot
        // deliver to it, while system broadcasts such as connectivity still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(eventReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(eventReceiver, intentFilter);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != eventReceiver) {
            unregisterReceiver(eventReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service. Returning
        // START_STICKY keeps the service eligible for restart.
        if (intent == null) {
            return START_STICKY;
        }
        try {
            String action = intent.getAction();
            if ("org.ellalor.credit.GET_DATA".equals(action)) {
                SyncManager.syncNow(getApplicationContext());
            } else if (action.equals(getHandleServiceAction(getApplicationContext()))) {
                handleIntent(intent);
            } else if ((getApplicationContext().getPackageName() + ".credit.valid").equals(action)) {
                // The action is package-scoped: for package "p" it is "p.credit.valid". The
                // refresh runs on a background thread.
                Task.callInBackground(new CreditRefreshTask(this));
            } else if (TextUtils.equals(action, "org.ellalor.credit.DEVICE_ACTIVE")) {
                SyncManager.startSync(getApplicationContext(), -1);
            }else if(TextUtils.equals(action, "org.ellalor.credit.ENTER_MAIN_UI")){
                reportInviteCode(getApplicationContext());
            }
        } catch (Exception e) {
            // ignore
        }

        return START_STICKY;
    }

    /**
     * Acts only for a logged-in user with a non-empty stored code. InviteCodeCallback deletes the
     * code on success, so later ENTER_MAIN_UI starts keep resubmitting it until a submission
     * succeeds.
     */
    private void reportInviteCode(Context context) {
        if (ActivityLauncher.isLogin(context)) {
            //登录状态才上报
            String inviteCode = CreditPrefs.getString(context, "key_r_in_invite_code");
            if (!TextUtils.isEmpty(inviteCode)) {
                Bundle bundle = new Bundle();
                bundle.putString("invite_code", inviteCode);
                int taskId=CreditGlobalConfig.getInstance(context).getInviteInstallTaskId();
                new CreditTaskLoader(context).submitTask(taskId, bundle, new InviteCodeCallback(this,inviteCode,context));
            }
        }
    }

    final void clearCreditInBackground() {
        Task.callInBackground(new CreditClearTask(this));
    }


    final void clearShareData() {
        Uri gameShareUri = Uri.parse("content://" + getPackageName() +
                ".game.slot.provider/share_data");
        getContentResolver().delete(gameShareUri, null, null);
    }

    /**
     * sendBroadcast3 and onStartCommand both use this value, so they stay in step through this one
     * method.
     */
    public static String getHandleServiceAction(Context context) {
        return context.getPackageName() + ".credit.handleService";
    }

    /**
     * onStartCommand routes GET_DATA to syncNow. A failure to start the service, such as Android's
     * background start limits, is caught and dropped.
     */
    public static void requestData(Context context) {
        try {
            Intent intent = new Intent(context, CreditService.class);
            intent.setAction("org.ellalor.credit.GET_DATA");
            context.startService(intent);
        } catch (Exception e) {
            // ignore
        }
    }
}
