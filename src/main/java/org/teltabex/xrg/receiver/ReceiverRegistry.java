package org.teltabex.xrg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.dorravio.library.context.AccountKeys;
import org.teltabex.deviceid.XrgListener;

/**
 * Holds the app's XrgListener and tells it the device-id service's state: once when the service
 * registers (on in the process that runs cloud work), then on each local state broadcast
 * (package name + ACTION_STATE, boolean extra EXTRA_ENABLED).
 */
public final class ReceiverRegistry {
    public static final String ACTION_STATE = ".xrg.action.STATE";
    public static final String EXTRA_ENABLED = "enabled";

    private static volatile XrgListener handler;
    private static boolean registered;

    private ReceiverRegistry() {
    }

    public static void setHandler(XrgListener listener) {
        handler = listener;
    }

    public static synchronized void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                notifyState(intent.getBooleanExtra(EXTRA_ENABLED, false));
            }
        }, new IntentFilter(context.getPackageName() + ACTION_STATE));
        notifyState(AccountKeys.isCloudEnabled());
    }

    static void notifyState(boolean enabled) {
        XrgListener listener = handler;
        if (listener != null) {
            listener.onStateChanged(enabled);
        }
    }
}
