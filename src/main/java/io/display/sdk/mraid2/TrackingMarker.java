package io.display.sdk.mraid2;

/**
 * Marker interface.
 */
public interface TrackingMarker {
}
