/*
 * Gives a grid item 2 spans when the adapter marks it as full span, and 1 span otherwise,
 * including while the fragment has no adapter yet.
 */
package com.fennomex.camera.lite.gallery.view;

import androidx.recyclerview.widget.GridLayoutManager;

class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  final AlbumFragment fragment;

  AlbumSpanSizeLookup(AlbumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getSpanSize(int position) {
    if (fragment.albumAdapter != null && fragment.albumAdapter.isFullSpan(position)) {
      return 2;
    }
    return 1;
  }
}
