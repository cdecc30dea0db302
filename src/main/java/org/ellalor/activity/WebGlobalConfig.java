/*
 * Process-wide accessor for properties read as UTF-8 from "account_web_global.prop" through
 * PropertyConfig, with typed getters that fall back to defaults for absent keys.
 */
package org.ellalor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import org.d.core.legacy.PropertyConfig;
import org.ellalor.account.core.AccountManager2;

@SuppressLint("NewApi")
public class WebGlobalConfig extends PropertyConfig {

    private static WebGlobalConfig sharedInstance;

    public WebGlobalConfig(Context context, boolean forcedUseLocalSettings) {
        super(context, "account_web_global.prop", "UTF-8", forcedUseLocalSettings);
    }

    public static WebGlobalConfig getInstance(Context context) {
        // Created lazily with double-checked locking on the application context; the
        // local-settings flag comes from AccountManager2.isAvailable() once, at creation.
        if (sharedInstance == null) {
            synchronized (WebGlobalConfig.class) {
                if (sharedInstance == null) {
                    sharedInstance = new WebGlobalConfig(context.getApplicationContext(), AccountManager2.isAvailable());
                }
            }
        }
        return sharedInstance;
    }

    public int getRewardPoints() {
        return getInt("web.reward.points", 0);
    }

    public boolean isLoginSwitchOn() {
        // Only the exact string "1" counts as on; an absent key reads as "0".
        return TextUtils.equals(getString("w.l.s.o","0"), "1");
    }


    public String[] getHosts() {
        String hosts = getString("c.hosts", "");
        if (!TextUtils.isEmpty(hosts)) {
            // Splits on commas without trimming: "a.com, b.com" gives "a.com" and " b.com". An
            // empty or absent value returns null, not an empty array.
            return hosts.split(",");
        }
        return null;
    }
}
