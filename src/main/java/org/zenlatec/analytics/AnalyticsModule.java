package org.zenlatec.analytics;

/**
 * The app's analytics module, created by class name (so it needs a public no-argument constructor).
 */
public abstract class AnalyticsModule implements EventSource {

    /** True sends every event straight to the upload queue instead of the batching dispatcher. */
    public boolean isDirectDispatch() {
        return false;
    }
}
