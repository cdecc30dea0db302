package com.chaos.library;

import android.content.Context;

import com.chaos.library.config.PluginConfig;

import org.json.JSONObject;

/**
 * A native feature pages can call: exec gets the action, its arguments and the callback, and
 * returns a value the page gets at once (or null to answer through the callback only).
 */
public abstract class PluginBase {
    private final Context context;
    private final PluginConfig config;

    public PluginBase(Context context, PluginConfig config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public PluginConfig getConfig() {
        return config;
    }

    /** The plugin's version, for a page that asks; null when the plugin names none. */
    public String getVersion() {
        return null;
    }

    public abstract String exec(String action, JSONObject params, PluginCallback callback);

    /** Called when the page's plugins are let go. */
    protected void destroy() {
    }
}
