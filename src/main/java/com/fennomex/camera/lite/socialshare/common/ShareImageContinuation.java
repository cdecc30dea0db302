/*
 * Runs on the UI thread after the background save and decides the next step. With a saved file, it
 * records the path on the activity and replays the original share choice. Otherwise it shows an
 * error toast and closes the dialog.
 */
package com.fennomex.camera.lite.socialshare.common;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.socialshare.R;
import com.fennomex.camera.lite.utils.ToastUtils;

import java.io.File;

class ShareImageContinuation implements Continuation<String, Void> {
    final BitmapLoadTarget target;

    ShareImageContinuation(BitmapLoadTarget loadTarget) {
        target = loadTarget;
    }

    public Void then(Task<String> task) {
        target.activity.hideLoading();
        String result = task.getResult();
        // imageSaved must be set before the replay. onAppClick and onMoreClick reload the image
        // while it is false, so without this flag the share would loop back into another load.
        if (result != null && new File(result).isFile()) {
            target.activity.imageSaved = true;
            target.activity.savedImagePath = result;
            if (ShareDialogActivity.PLACEHOLDER_APP == target.appItem) {
                target.activity.shareListener.onMoreClick();
            } else {
                target.activity.shareListener.onAppClick(target.appItem);
            }
        } else {
            ToastUtils.showToast(target.activity.getApplicationContext(), R.string.error_msg_no_file_information);
            target.activity.dismissWithAnimation();
        }
        return null;
    }
}
