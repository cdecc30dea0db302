/*
 * Tells the GridFragment's layout manager how many spans each position occupies, asking the
 * fragment's adapter whether that position is an ad.
 */
package com.fennomex.camera.lite.gallery.view;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final GridFragment fragment;

  GridSpanSizeLookup(GridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getSpanSize(int position) {
    // Ad items span the whole row.
    if (this.fragment.adapter != null && this.fragment.adapter.isAdItem(position)) {
      return 3;
    }
    // Ordinary items take one span, and so does every position while the adapter is null.
    return 1;
  }
}
