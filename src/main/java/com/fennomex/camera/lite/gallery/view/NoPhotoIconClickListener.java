/*
 * Debounced click handler that forwards a click to the given PhotosFragment's onNoPhotoIconClick.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoPhotoIconClickListener extends DebouncingOnClickListener {
  final PhotosFragment_ViewBinding binding;

  final PhotosFragment fragment;

  NoPhotoIconClickListener(PhotosFragment_ViewBinding binding, PhotosFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * DebouncingOnClickListener only calls doClick for clicks that pass its debounce, so rapid
   * repeated taps lead to one call.
   */
  @Override
  public void doClick(View p) {
    this.fragment.onNoPhotoIconClick();
  }
}
