/*
 * Checked exception that carries another throwable as its cause.
 */
package com.fennomex.camera.lite.model.camera;

public class CameraException extends Exception {
  public CameraException(Throwable throwable) {
    super(throwable);
  }
}
