/*
 * Broadcast receiver that turns an install notice into InstallTracker calls: each non-empty key of
 * the bundle carried by the intent is taken as a package name and passed along with its int value.
 * register attaches a fresh instance for that action to a context.
 */
package com.miralor.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("org.itkn.action.HBPI_INSTALLED".equals(action)) {
			Bundle bundle = intent.getBundleExtra("org.itkn.extra.BUNDLE");
			if (bundle == null)
				return;
			Set<String> keySet = bundle.keySet();
			if (keySet.isEmpty()) {
				return;
			}
			for (String key : keySet) {
				if (!TextUtils.isEmpty(key)) {
					// Bundle.getInt yields 0 when the value is absent or not an int.
					InstallTracker.onPackageInstalled(context, key, bundle.getInt(key),
							false);
				}
			}
		}
	}

	public static void register(Context context) {
		IntentFilter filter = new IntentFilter(
				"org.itkn.action.HBPI_INSTALLED");
		// From Android 13 on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(new InstallReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(new InstallReceiver(), filter);
		}
	}
}
