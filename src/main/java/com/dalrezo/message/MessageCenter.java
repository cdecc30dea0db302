package com.dalrezo.message;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The in-app message center: keeps the messages pushed to the app (newest first, in its
 * MessageDatabase) for the channels it subscribes to, and opens their list.
 */
public final class MessageCenter {
    private static MessageCenter instance;

    private final Context context;
    private Class<?> mainActivity;
    private final List<String> channels = new ArrayList<>();
    private MessageImageLoader imageLoader;
    private OnNewTokenListener onNewTokenListener;
    private MessageAnalytics messageAnalytics;
    private AdLoader adLoader;

    /** Told when the push service hands out a new registration token. */
    public interface OnNewTokenListener {
        void onNewToken(String token);
    }

    private MessageCenter(Context context) {
        this.context = context.getApplicationContext();
        MessageDatabase.init(this.context);
    }

    public static synchronized MessageCenter get(Context context) {
        if (instance == null) {
            instance = new MessageCenter(context);
        }
        return instance;
    }

    /** Opens the message list; called by name from the home screen's button. */
    public static void open(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public MessageCenter setMainActivity(Class<?> activity) {
        this.mainActivity = activity;
        return this;
    }

    public Class<?> getMainActivity() {
        return mainActivity;
    }

    public MessageCenter subscribeChannels(String... names) {
        channels.addAll(Arrays.asList(names));
        return this;
    }

    public MessageCenter setImageLoader(MessageImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    MessageImageLoader getImageLoader() {
        return imageLoader;
    }

    public MessageCenter setOnNewTokenListener(OnNewTokenListener listener) {
        this.onNewTokenListener = listener;
        return this;
    }

    public MessageCenter setMessageAnalytics(MessageAnalytics analytics) {
        this.messageAnalytics = analytics;
        return this;
    }

    MessageAnalytics getMessageAnalytics() {
        return messageAnalytics;
    }

    public MessageCenter setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
        return this;
    }

    AdLoader getAdLoader() {
        return adLoader;
    }

    /**
     * Stores one pushed message, given as the payload's JSON, unless its topics leave this app's
     * channels out: a target list must name a subscribed channel, an exclude list must name none.
     */
    public synchronized void handleMessage(Context context, String json) {
        Message message = new Gson().fromJson(json, Message.class);
        if (message == null) {
            return;
        }
        List<String> targets = message.getTargetTopics();
        List<String> excludes = message.getExcludeTopics();
        if ((targets != null && !targets.isEmpty() && Collections.disjoint(targets, channels))
                || (excludes != null && !Collections.disjoint(excludes, channels))) {
            return;
        }
        message.setTime(System.currentTimeMillis());
        message.setId(MessageDatabase.getInstance().addMessage(message));
        if (messageAnalytics != null) {
            messageAnalytics.trackMessageReceived("MSC_RECEIVED");
        }
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
