/*
 * Fade-in listener from PermissionListDialog.animateIn that makes the header subtitle visible when
 * its fade starts, 150 ms after the title's, undoing hideContent. It does nothing when the fade
 * ends.
 */
package com.fennomex.camera.lite.permission;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class TitleSubAnimationListener extends AnimationListenerAdapter {
    final PermissionListDialog dialog;

    TitleSubAnimationListener(PermissionListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.tv_title_sub.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
