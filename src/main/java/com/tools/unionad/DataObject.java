package com.tools.unionad;

/**
 * Marker interface for callbacks and data types.
 */
public interface DataObject {
}
