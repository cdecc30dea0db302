package org.ellalor.chaos.plugin;

import com.chaos.library.PluginResult;

/**
 * Sends an app event's result to the page callback waiting for it (see CallbackManager).
 */
public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void sendResult(String name, PluginResult result) {
        CallbackManager.getInstance().notifyResult(name, result);
    }
}
