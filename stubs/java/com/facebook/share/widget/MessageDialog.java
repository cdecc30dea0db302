// Stand-in for the Facebook Android SDK (com.facebook:facebook-share): MessageDialog, a share to
// the Messenger app (see FacebookDialogBase).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;

public final class MessageDialog extends FacebookDialogBase {
    public static final String MESSENGER_PACKAGE = "com.facebook.orca";

    public MessageDialog(Activity activity) {
        super(activity, MESSENGER_PACKAGE, 0xfacf);
    }

    public static void show(Activity activity, ShareContent content) {
        MessageDialog dialog = new MessageDialog(activity);
        if (dialog.canShow(content)) {
            dialog.show(content);
        }
    }
}
