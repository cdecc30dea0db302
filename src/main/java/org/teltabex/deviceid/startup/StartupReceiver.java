/*
 * Turns startup actions into delayed, deduplicated messages on a Handler bound to the main looper.
 * Local broadcasts carry an action name in extra_action_name, and dispatchAction maps it to a
 * message kind. Before posting, it removes pending messages of related kinds so a burst of actions
 * collapses into one. The handler then queues a PollTask on DeviceIdManager's executor with a
 * priority flag, or restarts the pollers. System broadcasts such as connectivity changes are sent
 * back out as local actions, at most one per minute, using lastActionTime.
 */
package org.teltabex.deviceid.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import org.d.core.CloudApi;
import org.dorravio.library.context.PrefStore;
import org.interlaken.common.net.NetworkUtils;

public class StartupReceiver extends BroadcastReceiver {

    /**
     * Runs on the main thread and ignores any message kind not listed, including C_STARTUP_DELAY;
     * obj holds the PollTask action and arg1 the priority.
     */
    private static class StartupHandler extends Handler {

        private boolean mainScreenStarted = false;

        private StartupHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case C_HANDSHAKE:
                case C_REFERRER_API:
                case C_REFERRER:
                case C_SHUMENG_POLL:
                case C_DEVICE_READY: {
                    // highPriority is true only when arg1 equals MSG_PRIORITY_HIGH; low priority
                    // messages pass false.
                    DeviceIdManager.getInstance().pollAsync((String) msg.obj, MSG_PRIORITY_HIGH == msg.arg1);
                    break;
                }
                case C_START_POLLERS: {
                    DeviceIdManager.getInstance().startPollers();
                    break;
                }
            }
        }
    }

    /**
     * Priorities travel in arg1, and dispatchAction uses 0 to mean that no retry message is sent.
     */
    private static final int MSG_PRIORITY_LOW = 21;

    private static final int MSG_PRIORITY_HIGH = 20;

    private static final int C_HANDSHAKE = 1;

    private static final int C_REFERRER_API = 2;

    private static final int C_REFERRER = 3;

    private static final int C_SHUMENG_POLL = 4;

    private static final int C_DEVICE_READY = 5;

    private static final int C_STARTUP_DELAY = 6;

    private static final int C_START_POLLERS = 7;

    /**
     * Delays in milliseconds from an action to its message; if the same action repeats within the
     * delay, the pending message is replaced and the wait starts over.
     */
    private static final int DELAY_HANDSHAKE = 1000;

    private static final int DELAY_REFERRER_API = 1200;

    private static final int DELAY_SHUMENG_POLL = 1300;

    private static final int DELAY_DEVICE_READY = 1300;

    private static final int DELAY_RETRY = 1400;

    private static final int DELAY_DELAYED_POLLERS = 1600;

    private static final int DELAY_START_POLLERS = 20000;

    /**
     * Time of the last local action or forwarded system event. init_start_bn resets it to 0 when
     * CloudApi is supported, so the next system event is forwarded at once.
     */
    private long lastActionTime = 0;

    private StartupHandler handler = null;

    StartupReceiver() {
        handler = new StartupHandler();
        // send a cancellable message after DELAY_START_POLLERS ms
        handler.sendEmptyMessageDelayed(C_STARTUP_DELAY, DELAY_START_POLLERS);
    }

    /**
     * A null or unknown name matches no branch and is ignored, because every comparison calls
     * equals on a constant.
     */
    private void dispatchAction(String name) {
        if ("init_start_bn".equals(name)) {
            // Without CloudApi support, a low priority handshake poll is scheduled after 1000 ms,
            // and any pending handshake or retry message is cancelled.
            if (!CloudApi.isSupported()) {
                handler.removeMessages(C_HANDSHAKE);
                handler.removeMessages(C_REFERRER_API);
                // Send a low priority message to handshake
                Message msg = handler.obtainMessage(C_HANDSHAKE, MSG_PRIORITY_LOW, 0, "start");
                handler.sendMessageDelayed(msg, DELAY_HANDSHAKE);
            } else {
                lastActionTime = 0;
            }
        } else if ("referrer_api_bn".equals(name)
                || "referrer_bn".equals(name)) {
            handler.removeMessages(C_REFERRER_API);
            handler.removeMessages(C_REFERRER);
            // Both referrer actions collapse into one high priority referrer poll after 1200 ms,
            // and pending retry and referrer messages are cancelled.
            Message msg = handler.obtainMessage(C_REFERRER, MSG_PRIORITY_HIGH, 0, "referrer");
            handler.sendMessageDelayed(msg, DELAY_REFERRER_API);
        } else if ("shumeng_poll_bn".equals(name)) {
            handler.removeMessages(C_REFERRER_API);
            handler.removeMessages(C_SHUMENG_POLL);
            Message msg = handler.obtainMessage(C_SHUMENG_POLL, MSG_PRIORITY_HIGH, 0, "shumeng");
            handler.sendMessageDelayed(msg, DELAY_SHUMENG_POLL);
        } else if (Constants.ACTION_DEVICE_READY.equals(name)) {
            handler.removeMessages(C_REFERRER_API);
            handler.removeMessages(C_DEVICE_READY);
            Message msg = handler.obtainMessage(C_DEVICE_READY, MSG_PRIORITY_HIGH, 0, "device");
            handler.sendMessageDelayed(msg, DELAY_DEVICE_READY);
        } else if ("net_connectivity_bn".equals(name)
                || "main_screen_start_bn".equals(name)
                || "reg_success".equals(name)) {
            
            // Priority is high when the stored PrefStore value is positive, none when CloudApi is
            // supported, and low otherwise. Example: a value of 0 without CloudApi support gives a
            // low priority retry after 1400 ms.
            int priority = 0;
            if (PrefStore.getLong("", 0L) > 0) {
                priority = MSG_PRIORITY_HIGH;
            } else if (CloudApi.isSupported()) {
                priority = 0;
            } else {
                priority = MSG_PRIORITY_LOW;
            }

            if (priority != 0) {
                handler.removeMessages(C_REFERRER_API);
                Message msg = handler.obtainMessage(C_REFERRER_API, priority, 0, "retry");
                handler.sendMessageDelayed(msg, DELAY_RETRY);
            }
            // The poller restart is rescheduled to 1600 ms after each of these actions, even when
            // no retry is sent.
            handler.removeMessages(C_START_POLLERS);
            handler.sendEmptyMessageDelayed(C_START_POLLERS, DELAY_DELAYED_POLLERS);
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
        if (action.equals("")) {
            // Stamping the time here means a system event in the next minute is not forwarded,
            // unless dispatchAction resets the time.
            lastActionTime = System.currentTimeMillis();
            String name = intent.getStringExtra("extra_action_name");
            String extraData = intent.getStringExtra("extra_action_data");

            dispatchAction(name);
        } else {
            String localAction = null;
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A connectivity change counts only when the device is connected; a disconnect is
                // dropped.
                if (!NetworkUtils.isConnected(context)) {
                    return;
                }
                localAction = "net_connectivity_bn";
            }
            if (action.equals("")) {
                localAction = "main_screen_start_bn";
                handler.mainScreenStarted = true;
            }
            if (localAction != null) {
                // Example: if lastActionTime was 30 s ago, the event is dropped. At 60 s or more,
                // or if the clock moved backwards, it is forwarded and the time is stamped again.
                long dtime = System.currentTimeMillis() - lastActionTime;
                if (dtime < 0 || dtime >= TimeUnit.MINUTES.toMillis(1)) {
                    lastActionTime = System.currentTimeMillis();
                    DeviceIdManager.sendLocalAction(localAction, "");
                }
            }
        }
    }
}
