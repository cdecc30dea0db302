/*
 * Handles taps on the share grid's app entries and on its more entry. Each path first stores the
 * choice in selectedApp and lets ShareManager's options intercept it. If the share is not
 * intercepted, the choice is cleared. An image that has not yet been saved is then loaded and
 * saved first, after which ShareImageContinuation calls back into this class. Otherwise the
 * content is sent through Facebook's ShareDialog or through ShareIntentHelper intents, and the
 * dialog is dismissed.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.fennomex.camera.lite.socialshare.ShareIntentHelper;
import com.fennomex.camera.lite.socialshare.ShareManager;
import com.fennomex.camera.lite.socialshare.adapter.SquareShareAdapter;
import com.fennomex.camera.lite.socialshare.model.ShareApp;

import java.io.File;

class ShareListenerImpl implements SquareShareAdapter.Listener {
    final ShareDialogActivity activity;

    ShareListenerImpl(ShareDialogActivity activity) {
        this.activity = activity;
    }

    public void onAppClick(ShareApp shareApp) {
        activity.selectedApp = shareApp;
        // selectedApp stays set when the share is intercepted, so ShareDialogActivity.onResume can
        // replay it once both storage permissions are granted.
        if (ShareManager.getOptions().interceptShare(activity)) {
            return;
        }
        // Cleared before continuing so that a later onResume does not share a second time.
        activity.selectedApp = null;
        // An image has to be saved before sharing; the load path re-enters this method after the
        // save, when imageSaved is true.
        if (!TextUtils.isEmpty(activity.imagePath) && !activity.imageSaved) {
            activity.loadImageThenShare(shareApp);
            return;
        }
        // Stops a share after the dialog has already closed, for example when a background save
        // completes late.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String pkgName = shareApp.getPackageName();
        ShareContent content;
        if ("com.facebook.katana".equals(pkgName)) {
            // A link is shared only when pictures are not preferred and a URI was given. Otherwise
            // a photo built from savedImagePath is shared, with the hashtag added when shareTag is
            // non-empty.
            if (!activity.picPriority && !TextUtils.isEmpty(activity.shareUri)) {
                content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(activity.shareUri)).build();
            } else {
                SharePhoto photoData = new SharePhoto.Builder().setImageUrl(Uri.fromFile(new File(activity.savedImagePath))).build();
                SharePhotoContent.Builder photoContentBuilder = new SharePhotoContent.Builder().addPhoto(photoData);
                if (!TextUtils.isEmpty(activity.shareTag)) {
                    photoContentBuilder.setShareHashtag(new ShareHashtag.Builder().setHashtag(activity.shareTag).build());
                }

                content = photoContentBuilder.build();
            }
            ShareDialog.show(activity, content);
        } else if ("com.tencent.mm".equals(pkgName)) {
            // For this package, picPriority selects either an image-only share or a text-only
            // share, never both.
            if (activity.picPriority) {
                ShareIntentHelper.Builder builder = ShareIntentHelper.newBuilder(activity);
                builder.setTarget(shareApp);
                builder.addImage(activity.savedImagePath);
                builder.share();
            } else {
                ShareIntentHelper.Builder builder = ShareIntentHelper.newBuilder(activity);
                builder.setTarget(shareApp);
                builder.setText(activity.text);
                builder.shareText();
            }
        } else {
            // All other apps receive the text and the saved image together in one targeted share.
            ShareIntentHelper.Builder builder = ShareIntentHelper.newBuilder(activity);
            builder.setTarget(shareApp);
            builder.setText(activity.text);
            builder.addImage(activity.savedImagePath);
            builder.share();
        }
        // Reached only after a send, so the dialog closes once the share has been handed off.
        activity.dismissWithAnimation();
    }

    public void onMoreClick() {
        activity.selectedApp = ShareDialogActivity.PLACEHOLDER_APP;
        if (ShareManager.getOptions().interceptShare(activity)) {
            return;
        }
        activity.selectedApp = null;
        if (!TextUtils.isEmpty(activity.imagePath) && !activity.imageSaved) {
            activity.loadImageThenShare(ShareDialogActivity.PLACEHOLDER_APP);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Unlike onAppClick, this path makes no setTarget call; the text and the saved image are
        // both added.
        ShareIntentHelper.Builder builder = ShareIntentHelper.newBuilder(activity);
        builder.setText(activity.text);
        builder.addImage(activity.savedImagePath);
        builder.share();
        activity.dismissWithAnimation();
    }
}
