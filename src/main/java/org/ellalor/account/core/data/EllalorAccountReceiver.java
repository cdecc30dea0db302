package org.ellalor.account.core.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Account state changes inside the app: LOGIN, REGISTER, LOGOUT and UPDATE_INFO, sent through the
 * local broadcast manager. Subclasses override the hooks they care about.
 */
public class EllalorAccountReceiver extends BroadcastReceiver {
    public static final String ACTION_LOGIN = "org.ellalor.account.action.LOGIN";
    public static final String ACTION_REGISTER = "org.ellalor.account.action.REGISTER";
    public static final String ACTION_LOGOUT = "org.ellalor.account.action.LOGOUT";
    public static final String ACTION_UPDATE_INFO = "org.ellalor.account.action.UPDATE_INFO";

    public static void sendAction(Context context, String action) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(action));
        // CreditService listens for the same actions as app-wide broadcasts.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    public static void register(Context context, EllalorAccountReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN);
        filter.addAction(ACTION_REGISTER);
        filter.addAction(ACTION_LOGOUT);
        filter.addAction(ACTION_UPDATE_INFO);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, EllalorAccountReceiver receiver) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_LOGIN.equals(action)) {
            onLoggedIn();
        } else if (ACTION_REGISTER.equals(action)) {
            onRegistered();
            onLoggedIn();
        } else if (ACTION_LOGOUT.equals(action)) {
            onLoggedOut();
        } else if (ACTION_UPDATE_INFO.equals(action)) {
            onInfoUpdated();
        }
    }

    protected void onLoggedIn() {
    }

    protected void onRegistered() {
    }

    protected void onLoggedOut() {
    }

    protected void onInfoUpdated() {
    }
}
