package org.d.device;

/**
 * What an install intent carries for an APK file.
 */
final class IntentConstants {
    private IntentConstants() {
    }

    static String getMimeType() {
        return "application/vnd.android.package-archive";
    }

    static String getFilePrefix() {
        return "file://";
    }
}
