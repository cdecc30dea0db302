package com.chaos.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Follows the device's connection and tells a listener its type whenever it changes. */
public class NetworkMonitor {

    private Context context;
    private ConnectivityListener listener;
    private int last = Integer.MIN_VALUE;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            check(c);
        }
    };

    @SuppressWarnings("deprecation")
    static int connectivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    private void check(Context c) {
        int now = connectivity(c);
        if (now != last) {
            last = now;
            if (listener != null) {
                listener.onConnectivityChanged(now);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void register(Context context, ConnectivityListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        check(this.context);
    }

    /** Back on screen: reports a change missed while away. */
    public void resume(Context context) {
        if (context != null && listener != null) {
            check(context);
        }
    }

    public void unregister() {
        if (context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            context = null;
        }
    }
}
