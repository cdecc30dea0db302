/*
 * Empty interface with no members; PhotoSaver implements it.
 */
package com.fennomex.camera.lite.callback;

public interface Marker {
}
