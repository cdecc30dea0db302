/*
 * Routes named local broadcasts within the app to one listener per name. register keeps a weak
 * reference to the listener and, the first time a name appears, registers a ListenerReceiver for
 * that action with LocalBroadcastManager. The send methods wrap a Bundle in an Intent whose action
 * is the name. Both maps are shared with ListenerReceiver, which prunes dead entries.
 */
package com.criteo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BroadcastManager {

    /**
     * Keyed by broadcast name. The weak reference means this map does not keep a listener alive.
     * It is package-private because ListenerReceiver reads and prunes it.
     */
    HashMap<String, WeakReference<OnReceiveBroadcastListener>> listeners = new HashMap<>();
    private HashMap<String, BroadcastReceiver> receivers = new HashMap<>();

    private BroadcastManager()
    {

    }

    private BroadcastReceiver createReceiver() {
        return new ListenerReceiver(this);
    }

    /**
     * Removes only the receiver and leaves the listener entry in place. unregisterListener clears
     * both.
     */
    final void unregister(Context context, String broadcastName) {
        BroadcastReceiver receiver = receivers.get(broadcastName);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receivers.remove(broadcastName);
        }
    }

    public static BroadcastManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the single
     * instance lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final BroadcastManager instance = new BroadcastManager();
    }


    public void register(Context context, String name, OnReceiveBroadcastListener onReceiveBroadcastListener) {
        listeners.put(name, new WeakReference<>(onReceiveBroadcastListener));
        // A repeated register with the same name only swaps the listener, and the receiver already
        // registered keeps delivering to it.
        if (!receivers.containsKey(name)) {
            BroadcastReceiver broadcastReceiver = createReceiver();
            receivers.put(name, broadcastReceiver);
            IntentFilter intentFilter = new IntentFilter(name);
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public void sendBroadcast2(Context context, String name, Bundle value) {
        // Nothing is sent unless register has created a receiver for this name, so a broadcast to
        // an unknown name is dropped silently.
        if (receivers.containsKey(name)) {
            Intent intent = new Intent(name);
            intent.putExtras(value);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public void unregisterListener(Context context, String name) {
        listeners.remove(name);
        unregister(context, name);

    }

    public void sendBroadcastSync2(Context context, String name, Bundle value) {
        if (receivers.containsKey(name)) {
            Intent intent = new Intent(name);
            intent.putExtras(value);
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
        }
    }

    public interface OnReceiveBroadcastListener {
        void onBroadcastReceived(Bundle value);
    }
}
