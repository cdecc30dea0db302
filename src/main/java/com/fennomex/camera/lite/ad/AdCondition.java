/*
 * Single-method gate held by AdConfigManager; when isAllowed returns true, NativeAdLoader skips
 * its request entirely.
 */
package com.fennomex.camera.lite.ad;

public interface AdCondition {
    boolean isAllowed();
}
