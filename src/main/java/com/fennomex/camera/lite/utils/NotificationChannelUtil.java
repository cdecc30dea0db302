package com.fennomex.camera.lite.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.notification2.NotificationChannels;
import com.photoeditor.cutpaste.R;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Creates the app's notification channels (NotificationChannels) and posts its plain and
 * new-photo notifications.
 */
public final class NotificationChannelUtil {
    /** Id of the new-photo notification. */
    static final int NEW_PHOTOS_ID = 277;

    private NotificationChannelUtil() {
    }

    public static void createChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(NotificationChannels.createChannel(context, channelId));
            }
        }
    }

    /** A plain notification on the tools channel that opens {@code intent}. */
    public static void showNotification(Context context, int id, String title, String content, PendingIntent intent) {
        createChannel(context, "cut_tools_notification");
        Notification notification = new NotificationCompat.Builder(context, "cut_tools_notification")
                .setSmallIcon(R.drawable.a_logo_notification_small_ikon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    /**
     * Builds the new-photo notification off the main thread (it loads a thumbnail), then posts it.
     */
    public static void showNewPhotosNotification(int count, String title, String content, List photos) {
        final Context context = MainApplication.getAppContext();
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || count <= 0) {
            return;
        }
        Task.callInBackground(new NewPhotoNotificationBuilder(photos, title, content))
                .onSuccess(new Continuation<Notification, Void>() {
                    @Override
                    public Void then(Task<Notification> task) throws Exception {
                        return new NotificationPoster(manager, NEW_PHOTOS_ID, task.getResult()).call();
                    }
                });
    }
}
