/*
 * Same as the non-secure registered config, but passes true as saveDefault.
 */
package org.d.core.legacy;

import android.content.Context;

@Deprecated
public class RegisteredSecureCloudConfig extends PropertyConfig{

	protected RegisteredSecureCloudConfig(Context ctx, String className) {
		super(ctx, className, null, true);
		registerConfig(className, this);
	}
}
