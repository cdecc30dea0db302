package org.sybetro.core.util;

import android.content.Context;

import org.d.core.legacy.PropertyConfig;
import org.ellalor.account.core.AccountManager2;

/**
 * The GlobalConfig for Redpack.
 */
public class RedpackGlobalConfig extends PropertyConfig {
    private static final String FILE_NAME = "redpack_global.prop";

    private static RedpackGlobalConfig instance;

    public RedpackGlobalConfig(Context context, boolean useCloudConfig) {
        super(context, FILE_NAME, "UTF-8", useCloudConfig);
    }

    public static RedpackGlobalConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (RedpackGlobalConfig.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    instance = new RedpackGlobalConfig(appContext, AccountManager2.isAvailable());
                }
            }
        }
        return instance;
    }

    /**
     * True or false, whether redpack is enable
     */
    public boolean isEnabled() {
        return getInt("redpack.enable", 1) != 0;
    }
}
