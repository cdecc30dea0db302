/*
 * Receives the result of a single-item permission request started by PermissionRequester2 and
 * forwards it to an optional listener. Grants are forwarded without logging; plain denials are
 * forwarded and logged per permission. A denial with no further prompt shows a confirm dialog that
 * leads to the app settings through SettingsDialogClickListener.
 */
package com.fennomex.camera.lite.permission;

import android.content.Context;

import com.fennomex.camera.common.util.ContextUtils;
import com.fennomex.camera.lite.widget.ConfirmDialog;

final class PermissionRequestCallback extends org.obleren.prm.PermissionCallback {

	final Context context;
	final PermissionItem item;
	final String source;
	final PermissionResultListener callback;

	PermissionRequestCallback(
			String from,
			PermissionResultListener listener,
			PermissionItem permissionItem,
			Context ctx
	) {
		source = from;
		callback = listener;
		item = permissionItem;
		context = ctx;
	}

	@Override
	public void onGranted(String[] permissions) {
		if (callback != null) {
			callback.onGranted(permissions);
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
		// An optional item reports the denial at once; for a required item the listener only hears
		// onDenied if the user closes the settings dialog.
		if (!item.required) {
			if (callback != null) {
				callback.onDenied(permissions);
			}
		}
		// 不再提醒，弹出提醒框，跳转到设置页面
		String title = context.getResources().getString(R.string.tips);
		String msg = context.getResources().getString(R.string.permission_reject_no_remind);
		// The strings are loaded first, but nothing is shown or logged when the context is no
		// longer usable.
		if (ContextUtils.isInvalid(context)) {
			return;
		}
		new ConfirmDialog(context,
				title,
				msg,		
				new SettingsDialogClickListener(this, permissions)
		).show();
        PermissionManager.getConfig().logShow("access_permission", "settings");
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
}
