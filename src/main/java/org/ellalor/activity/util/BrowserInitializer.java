package org.ellalor.activity.util;

import android.content.Context;

import com.chaos.library.PluginManager;

/**
 * Sets up the activity pages' bridge once per process: the native plugins the pages call.
 */
public final class BrowserInitializer {

    private static volatile boolean initialized;

    private BrowserInitializer() {
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        synchronized (BrowserInitializer.class) {
            if (initialized) {
                return;
            }
            PluginManager.registerPlugin("account", "org.ellalor.chaos.plugin.account.AccountPlugin");
            PluginManager.registerPlugin("reward", "org.ellalor.chaos.plugin.reward.RewardPlugin");
            initialized = true;
        }
    }
}
