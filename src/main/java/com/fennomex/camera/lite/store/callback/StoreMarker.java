/*
 * An empty marker interface with no methods to implement.
 */
package com.fennomex.camera.lite.store.callback;

public interface StoreMarker {
}
