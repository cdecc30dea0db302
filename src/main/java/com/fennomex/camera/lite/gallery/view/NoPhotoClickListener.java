/*
 * Debounced click handler that passes a tap on the album's no-photo icon to the fragment's
 * onNoPhotoIconClick. Taps that come right after an earlier one are dropped.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoPhotoClickListener extends DebouncingOnClickListener {

  final AlbumFragment_ViewBinding binding;
  final AlbumFragment fragment;

  NoPhotoClickListener(
      AlbumFragment_ViewBinding v,
      AlbumFragment fragment) {
    this.binding = v;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onNoPhotoIconClick();
  }
}
