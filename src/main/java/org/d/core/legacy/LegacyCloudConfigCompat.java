package org.d.core.legacy;

import android.content.Context;

@Deprecated
public class LegacyCloudConfigCompat extends PropertyConfig {

	/**
	 * @param context the context
	 * @param fileId The file id
	 */
	public LegacyCloudConfigCompat(Context context, String fileId) {
		// Default charset, saveDefault false, and no registration.
		super(context, fileId, null, false);
	}
}
