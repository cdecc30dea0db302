/*
 * Handles the buttons of the settings prompt shown after a single-item request is denied with no
 * further prompt, taking the context and listener from the PermissionRequestCallback that built
 * it. Confirm logs the click and opens the app settings; close reports the denied permissions to
 * the listener, if any.
 */
package com.fennomex.camera.lite.permission;

import com.fennomex.camera.lite.widget.ConfirmDialog;

class SettingsDialogClickListener implements ConfirmDialog.DialogClickCallback {

	final String[] permissions;
	final PermissionRequestCallback requestCallback;

	SettingsDialogClickListener(PermissionRequestCallback callback, String[] permissions) {
		requestCallback = callback;
		this.permissions = permissions;
	}

	@Override
	public void onConfirmClick() {
		PermissionManager.getConfig().logClick("access_permission_done", "settings");
	    // Request code 1100 is the value PermissionActivity.onActivityResult checks on return from
	    // settings.
	    org.obleren.prm.PermissionRequest.with(requestCallback.context).openAppSettings(requestCallback.context, 1100);
		// Over the settings page, a float window shows which switch to turn on.
		com.fennomex.camera.lite.window.FloatWindows.showWindowDefault(requestCallback.context, R.layout.guide_permission_instruction, 1);		
	}

	@Override
	public void onCloseClick() {
		if (requestCallback.callback != null) {
			requestCallback.callback.onDenied(permissions);
		}
	}
}
