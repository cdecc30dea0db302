/*
 * Adds fixed spacing around RecyclerView grid cells. Each item gets the top spacing above it and
 * half the side spacing on its left and right.
 */
package com.fennomex.camera.lite.gallery.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
  private int topSpacing;

  private int sideSpacing;

  public GridSpacingItemDecoration(int topSpacing, int sideSpacing) {
    this.topSpacing = topSpacing;
    this.sideSpacing = sideSpacing;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                             @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Only grid layouts get spacing; any other layout manager keeps the offsets the superclass
    // set.
    if (parent.getLayoutManager() instanceof GridLayoutManager) {
      outRect.top = topSpacing;
      // Halving per side makes neighbouring cells sideSpacing apart. For example, 10 gives 5 on
      // each side, and an odd 11 truncates to 5.
      outRect.right = outRect.left = sideSpacing / 2;
    }
  }
}
