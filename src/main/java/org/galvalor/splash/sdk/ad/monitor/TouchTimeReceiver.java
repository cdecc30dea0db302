package org.galvalor.splash.sdk.ad.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the timer's "splash.tool.touch.time" tick and hands it to the timer's callback.
 */
class TouchTimeReceiver extends BroadcastReceiver {
    final MonitorTimer timer;

    TouchTimeReceiver(MonitorTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MonitorCallback callback = timer.callback;
        if (callback != null) {
            callback.onTimeout();
        }
    }
}
