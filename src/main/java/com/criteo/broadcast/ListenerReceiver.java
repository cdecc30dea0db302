/*
 * Receives the local broadcasts set up by BroadcastManager and passes each Intent's extras to the
 * listener stored under its action.
 */
package com.criteo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ListenerReceiver extends BroadcastReceiver {
    final BroadcastManager manager;

    ListenerReceiver(BroadcastManager broadcastManager) {
        manager = broadcastManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When there is no listener entry, or its weak reference has been cleared, the receiver
        // unregisters itself for that action.
        if (!manager.listeners.containsKey(intent.getAction())) {
            manager.unregister(context, intent.getAction());
        } else {
            BroadcastManager.OnReceiveBroadcastListener onReceiveBroadcastListener = manager.listeners.get(intent.getAction()).get();

            if (onReceiveBroadcastListener != null) {
                onReceiveBroadcastListener.onBroadcastReceived(intent.getExtras());

            } else {
                manager.unregister(context, intent.getAction());
                manager.listeners.remove(intent.getAction());

            }
        }
    }
}
