/*
 * Builds Android notification channels for a fixed set of channel ids, each with a localized name
 * and description and an importance level. An id outside that set still yields a channel, but with
 * an empty name and description and default importance.
 */
package com.fennomex.camera.lite.notification2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.photoeditor.cutpaste.R;

public class NotificationChannels {

    /**
     * Returns the same id whatever the argument is, and that id matches the store case handled in
     * createChannel.
     */
    public static String getStoreChannelId(int channel) {
        return "c_id_store_res";
    }

    /**
     * NotificationChannel exists only from API 26, hence the annotation; callers must check the
     * SDK level first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(Context context, String channelId) {
        // These defaults survive only for an id that matches no case below.
        String name = "";
        String description = "";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        switch (channelId) {
            case "c_id_community_praise": {
                name = context.getResources().getString(R.string.notify_channel_name_community_praise);
                description = context.getResources().getString(R.string.notify_channel_description_community_praise);
                importance = NotificationManager.IMPORTANCE_DEFAULT;
                break;
            }
            case "c_id_community_new_update": {
                name = context.getResources().getString(R.string.notify_channel_name_community_new_update);
                description = context.getResources().getString(R.string.notify_channel_description_community_new_update);
                importance = NotificationManager.IMPORTANCE_DEFAULT;
                break;
            }
            // The photo, store and toolbar channels use low importance, so their notifications
            // make no sound, while the two community channels keep the default level.
            case "c_id_new_photo": {
                name = context.getResources().getString(R.string.notify_channel_name_new_photo);
                description = context.getResources().getString(R.string.notify_channel_description_new_photo);
                importance = NotificationManager.IMPORTANCE_LOW;
                break;
            }
            case "c_id_new_photo_floating_permissions": {
                name = context.getResources().getString(R.string.notify_channel_name_new_photo_floating_permissions);
                description = context.getResources().getString(R.string.notify_channel_description_new_photo_floating_permissions);
                importance = NotificationManager.IMPORTANCE_LOW;
                break;
            }
            case "c_id_store_res": {
                name = context.getResources().getString(R.string.notify_channel_name_store_res);
                description = context.getResources().getString(R.string.notify_channel_description_store_res);
                importance = NotificationManager.IMPORTANCE_LOW;
                break;
            }
            case "cut_tools_notification": {
                name = context.getResources().getString(R.string.notify_toolbar);
                description = context.getResources().getString(R.string.notify_toolbar_des);
                importance = NotificationManager.IMPORTANCE_LOW;
                break;
            }
        }
        // The channel is only built here; it has no effect until the caller registers it with
        // NotificationManager.
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        channel.setDescription(description);
        return channel;
    }
}
