package com.fennomex.camera.lite.collage;

/**
 * Marker interface without members.
 */
public interface CollageTag {
}
