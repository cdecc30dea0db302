/*
 * Adds horizontal spacing of 13 dp, converted to pixels once in the constructor, between items of
 * a RecyclerView.
 */
package com.fennomex.camera.lite.puzzle;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.uma.utils.DisplayUtils;

public final class PuzzleItemSpacing extends RecyclerView.ItemDecoration
{
  private int spacing;
    
  public PuzzleItemSpacing(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.spacing = DisplayUtils.dpToPx(context, 13.0F);
  }
  
  public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
    Intrinsics.checkParameterIsNotNull(rect, "outRect");
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
    Intrinsics.checkParameterIsNotNull(state, "state");
    int i = recyclerView.getChildAdapterPosition(view);
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    // j is the last adapter position. For 4 items j is 3, so positions 0 to 2 get only left
    // spacing and position 3 gets both. A view with no adapter position (-1) also falls into the
    // both-sides branch.
    int j = (adapter != null ? adapter.getItemCount() : 0) - 1;
    // Only the last item gets spacing on both sides
    if ((i >= 0) && (i < j)) {
      rect.left = spacing;
      rect.right = 0;
    } else {
      rect.right = spacing;
      rect.left = spacing;
    }
  }
}
