package com.w.sdk.push.http;

import android.os.Build;

import java.util.Locale;

public class LocaleUtil {

	// returns the preferred locale of the user
	public static Locale getLocale() {
		// Only above N, i.e. API 25 and up, is the DISPLAY category asked for.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
			return Locale.getDefault(Locale.Category.DISPLAY);
		} else {
			return Locale.getDefault();
		}
	}

}
