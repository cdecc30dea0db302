package com.fennomex.camera.lite.utils;

/**
 * Whether saved pictures are handed to the media scanner (MediaScannerConnection) so the
 * gallery sees them at once.
 */
public final class MediaScanConfig {
    public static boolean enabled = true;

    private MediaScanConfig() {
    }
}
