package com.chaos.library;

/** Where a plugin sends the answer to one call of the page. */
public class PluginCallback {
    private final String callbackId;
    private final MessageQueue queue;
    private boolean finished;

    public PluginCallback(String callbackId, MessageQueue queue) {
        this.callbackId = callbackId;
        this.queue = queue;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public synchronized void onResult(PluginResult result) {
        if (finished) {
            return;
        }
        finished = !result.getKeepCallback();
        if (queue != null) {
            queue.enqueue(result, callbackId);
        }
    }

    public void success(String message) {
        onResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        onResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
