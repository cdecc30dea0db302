/*
 * Handles the result of requesting one list item's permissions: on grant it rebinds that item's
 * row view and then refreshes the dialog's done button; a denial changes nothing.
 */
package com.fennomex.camera.lite.permission;

import android.view.View;

/**
 * 权限激活回调
 */
class ItemPermissionCallback implements PermissionResultListener {

	final PermissionListDialog dialog;
	final PermissionItem item;
	final View view;

	ItemPermissionCallback(PermissionListDialog dialog, PermissionItem item, View view) {
		this.dialog = dialog;
		this.item = item;
		this.view = view;
	}

	@Override
	public void onGranted(String[] permissions) {
		dialog.bindItem(item, view);
		dialog.updateDoneButton();
	}

	@Override
	public void onDenied(String[] permissions) {
	}
}
