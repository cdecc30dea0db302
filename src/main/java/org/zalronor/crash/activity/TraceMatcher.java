package org.zalronor.crash.activity;

/**
 * Names of thread trace files (ANR traces) among a report's files.
 */
public final class TraceMatcher {
    private TraceMatcher() {
    }

    public static boolean matches(String fileName) {
        return fileName != null && (fileName.startsWith("traces") || fileName.endsWith(".trace"));
    }
}
