package org.zenlatec.analytics;

/**
 * Who sends an event report: product id and channel of the app.
 */
public interface EventSource {
    String getSourceId();

    String getSourceName();
}
