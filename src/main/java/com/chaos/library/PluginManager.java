package com.chaos.library;

import android.content.Context;

import com.chaos.library.config.PluginConfig;
import com.chaos.library.host.EngineHost;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plugins of one page, by the name the page calls them with. Plugin classes are registered
 * once for the app; each page makes its own instances on first call.
 */
public class PluginManager {

    private static final Map<String, PluginConfig> REGISTERED = new LinkedHashMap<>();

    private final EngineHost host;
    private final Map<String, PluginBase> plugins = new HashMap<>();
    private MessageQueue messageQueue;

    public PluginManager(EngineHost host) {
        this.host = host;
    }

    public static synchronized void registerPlugin(String name, Class<? extends PluginBase> type) {
        REGISTERED.put(name, new PluginConfig(name, type.getName()));
    }

    /** Registers a plugin by class name, for plugins of modules that may be left out. */
    public static synchronized void registerPlugin(String name, String className) {
        REGISTERED.put(name, new PluginConfig(name, className));
    }

    public void setMessageQueue(MessageQueue queue) {
        this.messageQueue = queue;
    }

    public MessageQueue getMessageQueue() {
        return messageQueue;
    }

    public EngineHost getWebView() {
        return host;
    }

    synchronized PluginBase getPlugin(String name) {
        PluginBase plugin = plugins.get(name);
        if (plugin != null) {
            return plugin;
        }
        PluginConfig config;
        synchronized (PluginManager.class) {
            config = REGISTERED.get(name);
        }
        if (config == null) {
            return null;
        }
        try {
            plugin = (PluginBase) Class.forName(config.className)
                    .getConstructor(Context.class, PluginConfig.class)
                    .newInstance(host.getActivity(), config);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        plugins.put(name, plugin);
        return plugin;
    }

    /** Runs one call of the page; the returned value goes back to the page at once. */
    public String exec(String handlerId, String actionId, String dataJson, String callbackId) throws JSONException {
        PluginCallback callback = new PluginCallback(callbackId, messageQueue);
        PluginBase plugin = getPlugin(handlerId);
        if (plugin == null) {
            callback.onResult(new PluginResult(PluginResult.Status.ERROR, "no plugin " + handlerId));
            return null;
        }
        JSONObject params = dataJson == null || dataJson.isEmpty() ? new JSONObject() : new JSONObject(dataJson);
        return plugin.exec(actionId, params, callback);
    }

    public synchronized void onDestroy() {
        for (PluginBase plugin : plugins.values()) {
            plugin.destroy();
        }
        plugins.clear();
    }
}
