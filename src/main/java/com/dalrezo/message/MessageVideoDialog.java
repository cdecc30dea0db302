package com.dalrezo.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message whose deep link is a YouTube video: its title and body, and a play button that opens
 * the video.
 */
class MessageVideoDialog extends AlertDialog {

    MessageVideoDialog(final Context context, final Message message) {
        super(context);
        setTitle(message.getTitle());
        setMessage(message.getBody());
        setButton(BUTTON_POSITIVE, context.getString(Util.getStringId(context, "mes_center_play_video")),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MessageAnalytics analytics = MessageCenter.get(context).getMessageAnalytics();
                        if (analytics != null) {
                            analytics.trackVideoClick("MSC_VIDEO_CLICK");
                        }
                        MessageDetailDialog.openLink(context, message.getDeepLink());
                    }
                });
    }
}
