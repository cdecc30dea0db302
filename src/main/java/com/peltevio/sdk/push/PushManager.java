package com.peltevio.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peltevio.sdk.push.handler.MessageHandler;
import com.peltevio.sdk.push.handler.PushMessageStore;
import com.peltevio.sdk.push.model.PushMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the push client (device binding and message delivery of com.sdk.push) and hands each
 * stored message to the handler registered for its module.
 */
public final class PushManager {
    static final String ACTION_MESSAGE = "com.peltevio.push.onreceivemsg";
    private static final PushManager instance = new PushManager();

    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void register(String module, MessageHandler handler) {
        handlers.put(module, handler);
    }

    public synchronized void start() throws Exception {
        if (started) {
            return;
        }
        Context context = PushSdk.getContext();
        com.sdk.push.PushSdk.newBuilder(context).initConfiguration(new ClientConfig(PushSdk.getConfig())).build();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context c, Intent intent) {
                TaskExecutor.getInstance().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        deliverPending(c);
                    }
                });
            }
        }, new IntentFilter(ACTION_MESSAGE));
        started = true;
        TaskExecutor.getInstance().getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                deliverPending(PushSdk.getContext());
            }
        });
    }

    /** Reads the stored messages not yet handled and hands them over on the main thread. */
    void deliverPending(final Context context) {
        final List<PushMessage> messages = PushMessageStore.getPendingMessages(context);
        if (messages.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(context, messages);
            }
        });
    }

    void dispatch(Context context, List<PushMessage> messages) {
        for (PushMessage message : messages) {
            MessageHandler handler = handlers.get(String.valueOf(message.module));
            if (handler == null) {
                continue;
            }
            try {
                if (handler.handle(message, context)) {
                    PushMessageStore.markReceived(context, message);
                }
            } catch (Exception e) {
                Log.e("PushManager", "Push message handler failed for module " + message.module, e);
                PushMessageStore.markReceived(context, message);
            }
        }
    }

    /** The app's push configuration as the push client reads it. */
    private static final class ClientConfig implements com.sdk.push.ConfigProvider {
        private final PushConfig config;

        ClientConfig(PushConfig config) {
            this.config = config;
        }

        @Override
        public String getAppId() {
            return config.getAppId();
        }

        @Override
        public String getSecret() {
            return null;
        }

        @Override
        public String getDefaultParamValue() {
            return config.getPid();
        }
    }
}
