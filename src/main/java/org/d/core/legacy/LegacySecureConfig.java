package org.d.core.legacy;

import android.content.Context;

@Deprecated
public class LegacySecureConfig extends PropertyConfig {

	/**
	 * @param context the context
	 * @param name The cloud file name
	 */
	public LegacySecureConfig(Context context, String name) {
		// Default charset, saveDefault true, and no registration.
		super(context, name, null, true);
	}
}
