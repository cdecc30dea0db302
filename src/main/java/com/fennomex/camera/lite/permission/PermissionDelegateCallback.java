/*
 * Forwards a permission result to the list dialog: grants go to onPermissionResult and denials to
 * onPermissionsUpdated, each with the same permission array.
 */
package com.fennomex.camera.lite.permission;

class PermissionDelegateCallback implements PermissionResultListener {
	
	final PermissionListDialog dialog;

	PermissionDelegateCallback(PermissionListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onGranted(String[] permissions) {
		dialog.onPermissionResult(permissions);
	}

	@Override
	public void onDenied(String[] permissions) {
		dialog.onPermissionsUpdated(permissions);
	}
}
