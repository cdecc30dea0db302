/*
 * Receives an int rotation; OrientationListener passes it raw orientation degrees.
 */
package com.fennomex.camera.lite.callback;

public interface OrientationCallback {

    void setOrientation(int rotation);

}
