package org.ellalor.account.core.config;

import android.content.Context;

import org.d.core.legacy.PropertyConfig;
import org.ellalor.account.core.AccountManager2;

/**
 * The account module's settings from the cloud config file "account_global.prop".
 */
public class AccountConfigLoader extends PropertyConfig {

    private static AccountConfigLoader sharedInstance;

    public AccountConfigLoader(Context context, boolean useCloudConfig) {
        super(context, "account_global.prop", "UTF-8", useCloudConfig);
    }

    /** Drops the loaded settings and reads the file again, after an update of it. */
    public static void reload(Context context) {
        synchronized (AccountConfigLoader.class) {
            sharedInstance = new AccountConfigLoader(context.getApplicationContext(), AccountManager2.isAvailable());
        }
    }
}
