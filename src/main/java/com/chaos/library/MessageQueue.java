package com.chaos.library;

import android.os.Handler;
import android.os.Looper;

import com.chaos.library.core.PluginConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages from native code to the page (plugin results, events), sent in order through the
 * bridge mode on the main thread.
 */
public class MessageQueue {

    /** How queued scripts reach the page. */
    public interface BridgeMode {
        void send(PluginConfig engine, String script);
    }

    private final PluginConfig engine;
    private final List<BridgeMode> modes = new ArrayList<>();
    private final List<String> pending = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public MessageQueue(PluginConfig engine) {
        this.engine = engine;
        engine.setMessageQueue(this);
    }

    public void addBridgeMode(BridgeMode mode) {
        modes.add(mode);
    }

    public void enqueue(JsEvent event) {
        post(event.toScript());
    }

    public void enqueue(PluginResult result, String callbackId) {
        post(result.toScript(callbackId));
    }

    private void post(String script) {
        synchronized (pending) {
            pending.add(script);
        }
        main.post(this::flush);
    }

    private void flush() {
        List<String> scripts;
        synchronized (pending) {
            scripts = new ArrayList<>(pending);
            pending.clear();
        }
        if (modes.isEmpty()) {
            return;
        }
        BridgeMode mode = modes.get(0);
        for (String script : scripts) {
            mode.send(engine, script);
        }
    }

    public void reset() {
        synchronized (pending) {
            pending.clear();
        }
    }
}
