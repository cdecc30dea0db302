package org.zalronor.crash.activity;

/**
 * Names of system crash dumps (tombstones, minidumps) among a report's files.
 */
public final class DumpMatcher {
    private DumpMatcher() {
    }

    public static boolean matches(String fileName) {
        return fileName != null && (fileName.endsWith(".dmp") || fileName.startsWith("tombstone"));
    }
}
