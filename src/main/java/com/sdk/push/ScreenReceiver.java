package com.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the screen comes on, the device's binding is checked again.
 */
final class ScreenReceiver extends BroadcastReceiver {
    final BindManager manager;

    ScreenReceiver(BindManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            ExecutorHolder.getInstance().getExecutor().submit(new BindCheckTask(manager));
        }
    }
}
