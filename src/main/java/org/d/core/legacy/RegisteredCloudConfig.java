/*
 * Legacy config keyed by a class name, with saveDefault false and a cloud fetch, then registered
 * under that name.
 */
package org.d.core.legacy;

import android.content.Context;

@Deprecated
public class RegisteredCloudConfig extends PropertyConfig {

    protected RegisteredCloudConfig(Context ctx, String className) {
        super(ctx, className, null, false);
        registerConfig(className, this);
    }
}
