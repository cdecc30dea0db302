package org.galvalor.splash.sdk.ad.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * An unlocked screen or a network that comes up counts as a tick too, so the monitor runs when an
 * ad can actually be loaded and shown.
 */
class NetworkReceiver extends BroadcastReceiver {
    final MonitorTimer timer;

    NetworkReceiver(MonitorTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return;
            }
        }
        MonitorCallback callback = timer.callback;
        if (callback != null) {
            callback.onTimeout();
        }
    }
}
