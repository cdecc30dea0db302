package com.dalrezo.message;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A text message: its title and body, and its button, which opens the message's deep link. A
 * message marked force-click can only be closed through the button.
 */
class MessageDetailDialog extends AlertDialog {

    MessageDetailDialog(final Context context, final Message message) {
        super(context);
        setTitle(message.getTitle());
        setMessage(message.getBody());
        setCancelable(!message.isForceClick());
        String button = TextUtils.isEmpty(message.getButton())
                ? context.getString(android.R.string.ok) : message.getButton();
        setButton(BUTTON_POSITIVE, button, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MessageAnalytics analytics = MessageCenter.get(context).getMessageAnalytics();
                if (analytics != null) {
                    analytics.trackDialogButtonClick("MSC_DIALOG_BUTTON_CLICK");
                }
                openLink(context, message.getDeepLink());
            }
        });
    }

    /** Opens a link in the app that handles it; nothing for an empty link or none. */
    static void openLink(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
