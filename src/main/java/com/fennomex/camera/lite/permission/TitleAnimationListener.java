/*
 * Fade-in listener from PermissionListDialog.animateIn that makes the dialog's header title
 * visible as its fade starts, undoing hideContent. It writes the package-private field directly
 * and does nothing when the fade ends.
 */
package com.fennomex.camera.lite.permission;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class TitleAnimationListener extends AnimationListenerAdapter {
    final PermissionListDialog dialog;

    TitleAnimationListener(PermissionListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.tv_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
