/*
 * Handles messages for an ImageDetailActivity and ignores every message once the activity is
 * finishing. Message 0 calls access$8100 on the activity with null and then showContent. Message 2
 * dismisses the activity's adDialog when one exists. Any other code does nothing.
 */
package com.fennomex.camera.lite.gallery.view;

import android.os.Handler;
import android.os.Message;

class ImageDetailHandler extends Handler {
    final ImageDetailActivity activity;

    ImageDetailHandler(ImageDetailActivity target) {
        activity = target;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 0:
                ImageDetailActivity.access$8100(activity, null);
                activity.showContent();
                break;
            case 2:
                if (activity.adDialog != null) {
                    activity.adDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
