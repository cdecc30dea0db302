/*
 * Push handler that opens activity pages and deep links from the stored context and builds a
 * notification config for each push type, choosing its small icon, label and, from API level 26,
 * its channel.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.photoeditor.cutpaste.R;
import com.peltevio.sdk.push.PushHandler;
import com.peltevio.sdk.push.notification.NotificationConfig;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.ActivitiesActivity;
import com.fennomex.camera.lite.activites.DeepLinkActivity;
import com.fennomex.camera.lite.notification2.NotificationChannels;

final class PushListener implements PushHandler {
    final Context context;

    PushListener(Context context) {
        this.context = context;
    }

    @Override
    public void openActivityPage(String title, String url) {
        Intent intent = new Intent(context, ActivitiesActivity.class);
        // Starting an activity from a context that is not an activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        context.startActivity(intent);
    }

    @Override
    public NotificationConfig getNotificationConfig(int type) {
        NotificationConfig params = new NotificationConfig();
        // Default icon; 800000 maps to the same one, 900000, 1000000 and 1100000 each have their
        // own, and any other type keeps this default.
        params.smallIcon = R.drawable.ic_recommend_cutout;
        if(type == 800000) {
            params.smallIcon = R.drawable.ic_recommend_cutout;
        } else if(type == 900000) {
            params.smallIcon = R.drawable.ic_solid_bottom_sticker;
        } else if(type == 1000000) {
            params.smallIcon = R.drawable.ic_solid_bottom_status;
        } else if(type == 1100000) {
            params.smallIcon = R.drawable.ic_solid_bottom_face_swap;
        }
        params.labelRes = com.nortetro.R.string.abc_action_bar_up_description;
        // Channels are set only from API level 26, where notifications require one; the channel id
        // is derived from the type.
        if (Build.VERSION.SDK_INT >= 26) {
            params.channelId = NotificationChannels.getStoreChannelId(type);
            params.channel = NotificationChannels.createChannel(MainApplication.getAppContext(), params.channelId);
        }
        return params;
    }

    @Override
    public void openDeepLink(String deepLink) {
        // -1, "fcm" and true are fixed arguments for every push deep link.
        DeepLinkActivity.openDeepLink(context, deepLink,-1,"fcm", true);
    }

}
