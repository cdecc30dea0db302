/*
 * Receives the combined result of a batch permission request, forwards each outcome to an optional
 * PermissionResultListener, and logs one action per permission tagged with the request source. For
 * a denial with no further prompt, it reports onDenied at once if a required item is affected. It
 * then shows a confirm dialog whose RejectSettingsDialogListener either opens the app settings or
 * reports the denial when closed.
 */
package com.fennomex.camera.lite.permission;

import android.content.Context;

import com.fennomex.camera.lite.widget.ConfirmDialog;

import java.util.List;

final class MultiPermissionRequestCallback extends org.obleren.prm.PermissionCallback {

	final String source;
	final List items;
	final PermissionResultListener callback;
	final Context context;

	MultiPermissionRequestCallback(
			PermissionResultListener listener,
			String from,
			List permissionItems,
			Context ctx
	) {
		callback = listener;
		source = from;
		items = permissionItems;
		context = ctx;
	}

	@Override
	public void onGranted(String[] permissions) {

		if (callback != null) {
			callback.onGranted(permissions);
		}
		if (permissions != null) {
			for (int i = 0; i < permissions.length; i++) {
				PermissionManager.getConfig().logPermissionAction(
						permissions[i],
						"permission_action_accepted",
						source,
						""
				);
			}
		}
	}

	@Override
	public void onDenied(String[] permissions) {
		if (callback != null) {
			callback.onDenied(permissions);
		}
		if (permissions != null) {
			for (int i = 0; i < permissions.length; i++) {
				PermissionManager.getConfig().logPermissionAction(
						permissions[i],
						"permission_action_denied",
						source,
						""
				);
			}
		}
	}

	@Override
	public void onDeniedForever(String[] permissions) {
		super.onDeniedForever(permissions);
		// 必需的权限被拒绝且不再提醒时，回调拒绝
		if (callback != null) {
			// Only each required item's first permission is compared. Example: with required
			// camera and storage items and WRITE_EXTERNAL_STORAGE denied, storage matches, so
			// onDenied fires once and the labelled break ends both loops; READ_EXTERNAL_STORAGE
			// alone would match nothing.
			requiredItems:
			for (int i = 0; i < items.size(); i++) {
				PermissionItem item = (PermissionItem) items.get(i);
				if (!item.required) {
					continue;
				}
				for (int j = 0; j < permissions.length; j++) {
					if (permissions[j].equals(item.permissions[0])) {
						callback.onDenied(permissions);
						break requiredItems;
					}
				}
			}
		}

		// The settings dialog is shown whether or not a required item matched, and even when there
		// is no listener.
		String title = context.getResources().getString(R.string.tips);
		String msg = context.getResources().getString(R.string.permission_reject_no_remind);
		ConfirmDialog dialog = new ConfirmDialog(
				context,
				title,
				msg,
				new RejectSettingsDialogListener(this, permissions));
		dialog.show();
        PermissionManager.getConfig().logShow("access_permission", "settings");
		if (permissions != null) {
			for (int i = 0; i < permissions.length; i++) {
				PermissionManager.getConfig().logPermissionAction(
						permissions[i],
						"permission_action_no_remind",
						source,
						""
				);
			}
		}
	}
}
