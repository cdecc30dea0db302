package com.fennomex.camera.lite.utils;

/** Whether saved pictures are handed to the media scanner so the gallery shows them at once. */
public final class MediaScanConfig {
    public static boolean enabled = true;

    private MediaScanConfig() {
    }
}
