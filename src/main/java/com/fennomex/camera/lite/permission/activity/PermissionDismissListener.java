/*
 * Ties the permission dialog's dismissal to PermissionActivity.updateScreenRatio, which re-checks
 * permissions when required and finishes the activity.
 */
package com.fennomex.camera.lite.permission.activity;

import android.content.DialogInterface;

class PermissionDismissListener implements DialogInterface.OnDismissListener {

	final PermissionActivity activity;

	PermissionDismissListener(PermissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		activity.updateScreenRatio();
	}
}
