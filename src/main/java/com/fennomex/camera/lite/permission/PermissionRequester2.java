/*
 * Static entry points that start runtime permission requests through
 * org.obleren.prm.PermissionRequest. Each first logs a request action for every permission, then
 * builds the request from the context, sets the permissions and a result callback, and only then
 * calls request(). A single item is handled by PermissionRequestCallback; a list of items is
 * flattened into one request handled by MultiPermissionRequestCallback.
 */
package com.fennomex.camera.lite.permission;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求
 */
@SuppressLint("LongLogTag")
public class PermissionRequester2 {

	/**
	 * 请求权限
	 *
	 * @param fromSource 权限申请来源
	 * @param context    上下文
	 * @param item       权限请求参数
	 * @param callback   回调
	 */
	public static void requestPermission(
			String fromSource,
			Context context,
			PermissionItem item,
			PermissionResultListener callback) {
		logPermissionActions(item.permissions, fromSource);
		org.obleren.prm.PermissionRequest manager = org.obleren.prm.PermissionRequest.with(context);
		manager.setPermissions(item.permissions);
		manager.setCallback(
				new PermissionRequestCallback(
						fromSource,
						callback,
						item,
						context
				)
		);
		manager.request();
	}

	/**
	 * A null array logs nothing; otherwise one request action is logged per entry, tagged with the
	 * source.
	 */
	private static void logPermissionActions(String[] params, String from) {
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				PermissionManager.getConfig().logPermissionAction(params[i],
						"permission_action_request",
						from,
						""
				);
			}
		}
	}

	/**
	 * 批量请求权限
	 *
	 * @param fromSource 请求来源
	 * @param context    上下文
	 * @param items      权限请求参数集
	 * @param callback   请求结果回调
	 */
	public static void requestPermissions(
			String fromSource,
			Context context,
			List<PermissionItem> items,
			PermissionResultListener callback) {

		// Flattens items in list order without removing duplicates, e.g. camera then storage gives
		// CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE; each item needs a non-null
		// permissions array.
		List modifyPermissions = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			PermissionItem temp = items.get(i);
			for (int j = 0; j < temp.permissions.length; j++) {
				modifyPermissions.add(temp.permissions[j]);
			}
		}
		String[] modifyArray = (String[]) modifyPermissions.toArray(new String[modifyPermissions.size()]);
		logPermissionActions(modifyArray, fromSource);
		org.obleren.prm.PermissionRequest manager = org.obleren.prm.PermissionRequest.with(context);
		manager.setPermissions(modifyArray);
		manager.setCallback(
				new MultiPermissionRequestCallback(
						callback,
						fromSource,
						items,
						context
				)
		);
		manager.request();
	}
}
