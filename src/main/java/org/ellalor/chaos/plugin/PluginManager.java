package org.ellalor.chaos.plugin;

import com.chaos.library.PluginCallback;
import com.chaos.library.PluginResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Page callbacks that wait for an app event (such as a finished login), by the event's name.
 * sendResult answers the waiting callback once and forgets it.
 */
public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    private final Map<String, PluginCallback> callbacks = new HashMap<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name, PluginCallback callback) {
        callbacks.put(name, callback);
    }

    public void sendResult(String name, PluginResult result) {
        PluginCallback callback;
        synchronized (this) {
            callback = callbacks.remove(name);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
