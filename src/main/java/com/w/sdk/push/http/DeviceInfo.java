/*
 * Builds the query string of install details and parameters that BindDeviceRequest puts in its
 * "ext" field. It joins the package install and update times, every extra held by BindManager, the
 * common parameters from ParamBuilder and, when set, the product id, all separated by "&".
 */
package com.w.sdk.push.http;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.push.BindManager;
import com.sdk.push.PushSdk;

import org.d.core.CloudApi;
import org.d.device.PackageUtils;
import org.d.device.ParamBuilder;

import java.util.Set;

/**
 * Gets information of device.
 *
 */
public class DeviceInfo {
	/**
	 * Shared instance, created by DeviceInfoHolder on the first getValue call.
	 */
	private static final LazyHolder<DeviceInfo> holder = new DeviceInfoHolder();

	public static String buildQueryString(Context context) {
		// For example, an install time of 1000 and an update time of 2000 start the string as
		// firstInstallTime=1000&updateTime=2000.
		long installTime = PackageUtils.getPackageFirstInstallTime(context, context.getPackageName());
		long lastModifiedTime = PackageUtils.getPackageLastUpdateTime(context, context.getPackageName());

		StringBuilder sb = new StringBuilder();
		sb.append("firstInstallTime=");
		sb.append(installTime);
		sb.append("&updateTime=");
		sb.append(lastModifiedTime);

		Bundle extras = BindManager.getInstance().getBundle();
		if (extras != null && extras.size() > 0) {
			Set<String> keys = extras.keySet();
			for (String key : keys) {
				// Keys and values are URL encoded before being appended, and null values print as
				// "null".
				sb.append("&");
				sb.append(Uri.encode(key));
				sb.append("=");
				sb.append(Uri.encode(String.valueOf(extras.get(key))));
			}
		}

		// The configured default value is handed to ParamBuilder before its parameters are built
		// for this string.
		ParamBuilder.setDefaultValue(new String[] { PushSdk.getConfig().getDefaultParamValue() });

		sb.append("&");
		sb.append(ParamBuilder.getInstance().buildParams(context, null, CloudApi.getChannelId()));

		// newClientId is appended only when the product id is non-empty.
		if (!TextUtils.isEmpty(CloudApi.getProductId())) {
			sb.append("&newClientId=");
			sb.append(CloudApi.getProductId());
		}

		return sb.toString();
	}

	DeviceInfo() {
	}
}
