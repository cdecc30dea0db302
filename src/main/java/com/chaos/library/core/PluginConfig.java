package com.chaos.library.core;

import com.chaos.library.MessageQueue;

/**
 * Base of a bridge engine: the page's life-cycle hooks and the queue of messages to the page.
 */
public abstract class PluginConfig {

    MessageQueue messageQueue;

    public void setMessageQueue(MessageQueue queue) {
        this.messageQueue = queue;
    }

    public void onResume() {
    }

    public void onClose() {
    }

    public void refreshIfStale() {
    }

    /** A page (re)started the bridge: messages queued for the previous page are dropped. */
    public void resetBridge() {
        if (messageQueue != null) {
            messageQueue.reset();
        }
    }
}
