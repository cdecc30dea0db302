/*
 * Named states for showing load progress, from a big indicator to hidden.
 */
package com.fennomex.camera.lite.album.cache;

public enum LoadingState {
  BIG_LOADING,
  SMALL_LOADING,
  LOADING_COMPLETE,
  HIDE_LOADING,
}
