// Stand-in for the Brizo ad-tracking SDK (org.brizo.libadt): starting it once per process, with
// the time it started.
package org.brizo.libadt;

public final class AdtInitializer {
    private static long startTime;

    private AdtInitializer() {
    }

    /** Starts the SDK; later calls do nothing. */
    public static synchronized void start() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
    }

    public static synchronized boolean isStarted() {
        return startTime != 0L;
    }
}
