package org.f.b;

/**
 * There is nothing ,just mark
 */
public interface Marker {
}
