package org.zenlatec.analytics;

/**
 * Channels that take simplified (single string) values of their own.
 */
public final class EventChannel {
    public static final EventLogger POLARIS = EventLogger.of("polaris");

    private EventChannel() {
    }
}
