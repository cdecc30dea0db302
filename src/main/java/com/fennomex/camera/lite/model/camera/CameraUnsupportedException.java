/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package com.fennomex.camera.lite.model.camera;

public class CameraUnsupportedException extends Exception {
  public CameraUnsupportedException() {
    super();
  }
}
