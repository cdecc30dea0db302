package com.peltevio.sdk.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.peltevio.sdk.push.handler.MessageHandler;
import com.peltevio.sdk.push.model.PushMessage;
import com.peltevio.sdk.push.notification.NotificationConfig;
import com.peltevio.sdk.push.ui.PushTransferActivity;

import org.json.JSONObject;

/**
 * Shows a push message as a notification; a tap opens it through PushTransferActivity. The
 * message content is JSON: title, text and url.
 */
public class DefaultPushChannel extends MessageHandler {
    @Override
    public boolean handle(PushMessage message, Context context) throws Exception {
        JSONObject content = new JSONObject(message.content);
        String title = content.optString("title");
        String text = content.optString("text");
        String url = content.optString("url");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return false;
        }
        PushHandler handler = PushRegistry.getHandler();
        NotificationConfig config = handler != null ? handler.getNotificationConfig(message.type) : new NotificationConfig();
        int id = message.msgId != null ? message.msgId.hashCode() : (int) message.localId;

        Intent open = new Intent(context, PushTransferActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open.putExtra("extra_arg1", title);
        open.putExtra("extra_arg2", message.type);
        open.putExtra("extra_uri", url);
        open.putExtra("extra_id", message.msgId);
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));

        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 && config.channelId != null
                ? new Notification.Builder(context, config.channelId) : new Notification.Builder(context);
        builder.setSmallIcon(config.smallIcon != 0 ? config.smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && config.channel instanceof android.app.NotificationChannel) {
            manager.createNotificationChannel((android.app.NotificationChannel) config.channel);
        }
        manager.notify(id, builder.build());
        Bundle log = new Bundle();
        log.putString("name_s", "_push");
        log.putString("action_s", "push_notify_show");
        log.putString("trigger_s", message.msgId);
        PushSdk.getAlexLogWatcher().log(67244405, log);
        return true;
    }
}
