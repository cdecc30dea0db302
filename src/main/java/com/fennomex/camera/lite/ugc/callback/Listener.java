/*
 * An empty marker interface with no methods of its own.
 */
package com.fennomex.camera.lite.ugc.callback;

public interface Listener {
}
