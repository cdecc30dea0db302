/*
 * Animation listener that makes the dialog's done button visible as soon as its show animation
 * starts, so the button appears while animating in; the end callback does nothing.
 */
package com.fennomex.camera.lite.permission;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class DoneButtonShowListener extends AnimationListenerAdapter {

	final PermissionListDialog dialog;

	DoneButtonShowListener(PermissionListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		dialog.tv_done_btn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}
}
