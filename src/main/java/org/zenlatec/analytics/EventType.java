package org.zenlatec.analytics;

/**
 * The kinds of log lines (trackLog's urgency), each uploaded in batches of its own.
 */
public enum EventType {
    NORMAL("0"),
    URGENT("1");

    private final String key;

    EventType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
