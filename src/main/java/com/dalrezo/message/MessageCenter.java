package com.dalrezo.message;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app message center: keeps the messages pushed to the app (newest first, in its own
 * preferences) and opens their list.
 */
public final class MessageCenter {
    private static final String PREFS = "mes_center";
    private static final String KEY_MESSAGES = "messages";
    private static MessageCenter instance;

    private final Context context;
    private Class<?> mainActivity;

    /** Told when the push service hands out a new registration token. */
    public interface OnNewTokenListener {
        void onNewToken(String token);
    }

    private MessageCenter(Context context) {
        this.context = context.getApplicationContext();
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

    /** Stores one pushed message, given as the payload's JSON. */
    public synchronized void handleMessage(Context context, String json) {
        Message message = new Gson().fromJson(json, Message.class);
        if (message == null) {
            return;
        }
        message.setTime(System.currentTimeMillis());
        List<Message> messages = getMessages();
        message.setId(messages.isEmpty() ? 1 : messages.get(0).getId() + 1);
        messages.add(0, message);
        prefs().edit().putString(KEY_MESSAGES, new Gson().toJson(messages)).apply();
    }

    synchronized List<Message> getMessages() {
        String json = prefs().getString(KEY_MESSAGES, null);
        List<Message> list = json == null ? null
                : new Gson().<List<Message>>fromJson(json, new TypeToken<List<Message>>() {
                }.getType());
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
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
