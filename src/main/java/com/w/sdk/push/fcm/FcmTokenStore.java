package com.w.sdk.push.fcm;

import android.content.Context;

import com.w.sdk.push.util.PrefStore;

/**
 * Keeps the latest Firebase token under the "_fcm_refresh_token" preference key.
 */
public class FcmTokenStore {

	/**
	 * Stores firebase refresh token to preference.
	 *
	 * @param token token to store.
	 */
	public static void saveRefreshToken(Context context, String token) {
		PrefStore.putString(context, "_fcm_refresh_token", token);
	}

	/**
	 * @return firebase refresh token stored in preference.
	 */
	public static String getRefreshToken(Context context) {
		return PrefStore.getString(context, "_fcm_refresh_token");
	}
}
