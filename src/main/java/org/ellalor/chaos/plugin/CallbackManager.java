package org.ellalor.chaos.plugin;

import com.chaos.library.PluginCallback;
import com.chaos.library.PluginResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Page callbacks that wait for an app event (a finished share, a login), by the event's name.
 * notifyResult answers the waiting callback once and forgets it.
 */
public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    private final Map<String, PluginCallback> callbacks = new HashMap<>();

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name, PluginCallback callback) {
        callbacks.put(name, callback);
    }

    public void notifyResult(String name, PluginResult result) {
        PluginCallback callback;
        synchronized (this) {
            callback = callbacks.remove(name);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
