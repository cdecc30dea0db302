/*
 * Animation listener that makes the dialog's permission list layout visible as its show animation
 * starts, so the list appears while it animates in; the end callback does nothing.
 */
package com.fennomex.camera.lite.permission;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class PermissionListShowListener extends AnimationListenerAdapter {

	final PermissionListDialog dialog;

	PermissionListShowListener(PermissionListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		dialog.layout_permission_list.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
