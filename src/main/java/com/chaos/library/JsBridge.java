package com.chaos.library;

import org.json.JSONException;

/** The page's entry into native code: a call names the plugin, the action and the callback. */
public class JsBridge {
    private final PluginManager pluginManager;

    public JsBridge(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public String jsExec(String handlerId, String actionId, String dataJson, String callbackId) throws JSONException {
        return pluginManager.exec(handlerId, actionId, dataJson, callbackId);
    }
}
