// Stand-in for the Facebook Android SDK (com.facebook:facebook-share): ShareDialog, a share to
// the Facebook app (see FacebookDialogBase).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;

public final class ShareDialog extends FacebookDialogBase {
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public ShareDialog(Activity activity) {
        super(activity, FACEBOOK_PACKAGE, 0xface);
    }

    public static void show(Activity activity, ShareContent content) {
        ShareDialog dialog = new ShareDialog(activity);
        if (dialog.canShow(content)) {
            dialog.show(content);
        }
    }
}
