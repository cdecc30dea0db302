/*
 * Base lifecycle for every operation: prepare is an optional no-op hook, while close must be
 * implemented.
 */
package com.fennomex.camera.lite.cutout.callback;

public interface OperationCallback {

  default void prepare() {
  }

  void close();

}
