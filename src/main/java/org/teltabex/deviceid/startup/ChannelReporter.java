/*
 * Registers a receiver once for the Scheduler.sessionId action. On registration and on each
 * matching broadcast it copies a non-empty channel preference into PrefStore when that channel
 * differs from the cached CloudApi channel id. Work triggered by broadcasts runs on the Bolts
 * background executor.
 */
package org.teltabex.deviceid.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import bolts.Task;

import org.teltabex.scheduler.Scheduler;
import org.d.core.CloudApi;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.context.PrefStore;

public class ChannelReporter extends BroadcastReceiver implements Runnable {

    /**
     * -1 means not yet registered; register sets it to 0, and run adds one each time it stores a
     * changed channel.
     */
    private static int registrationState = -1;

    private ChannelReporter() {
    }

    static void register() {
        if (registrationState == -1) {
            registrationState = 0;
            ChannelReporter reporter = new ChannelReporter();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Scheduler.sessionId);
            Context context = AccountKeys.getContext();
            context.registerReceiver(reporter, filter);
            // Runs one check right away on the calling thread, so a channel that is already
            // present is stored without waiting for a broadcast.
            reporter.run();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Task.BACKGROUND_EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        String channel = Scheduler.getPref("channel", "");
        String cached = CloudApi.getChannelId();
        if (!TextUtils.isEmpty(channel) && !channel.equals(cached)) {
            registrationState++;
            PrefStore.setChannel(channel);
        }
    }

}
