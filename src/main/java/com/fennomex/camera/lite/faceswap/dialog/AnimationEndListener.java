/*
 * Closes the guide dialog when its animation finishes, and first logs the event when the dialog is
 * in debug mode.
 */
package com.fennomex.camera.lite.faceswap.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.util.Log;

import com.fennomex.camera.common.util.DialogUtils;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    final FaceSwapGuideDialog owner;

    AnimationEndListener(FaceSwapGuideDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (FaceSwapGuideDialog.isDebug(owner)) {
            Log.d(FaceSwapGuideDialog.getLogTag(owner), "FaceSwapGuideDialog->onCreate 动画执行完成");
        }
        // This is how the guide goes away, because the dialog itself cannot be cancelled.
        DialogUtils.dismissSafely((Dialog) owner);
    }
}
