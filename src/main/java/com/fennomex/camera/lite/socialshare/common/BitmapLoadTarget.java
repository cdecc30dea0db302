/*
 * Receives the bitmap Glide decodes for an image share. On failure it hides the loading dialog,
 * shows an error toast and closes the share dialog. On success it saves the bitmap through
 * BitmapSaveCallable on a background thread, then runs ShareImageContinuation on the UI thread
 * with the saved path.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import bolts.Task;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fennomex.camera.lite.socialshare.R;
import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.fennomex.camera.lite.utils.ToastUtils;

class BitmapLoadTarget extends SimpleTarget<Bitmap> {

    /**
     * The activity and the chosen app are read later by BitmapSaveCallable and
     * ShareImageContinuation through this target.
     */
    final ShareDialogActivity activity;
    final ShareApp appItem;

    BitmapLoadTarget(ShareDialogActivity shareDialogAct, ShareApp shareApp) {
        activity = shareDialogAct;
        appItem = shareApp;
    }

    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
        activity.hideLoading();
        ToastUtils.showToast(activity.getApplicationContext(), R.string.error_msg_no_file_information);
        activity.dismissWithAnimation();
    }

    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // The continuation runs whether or not the save produced a path, and it checks the
        // returned path itself.
        Task.call(new BitmapSaveCallable(this, bitmap), Task.BACKGROUND_EXECUTOR).continueWith(new ShareImageContinuation(this), Task.UI_THREAD_EXECUTOR);
    }
}
