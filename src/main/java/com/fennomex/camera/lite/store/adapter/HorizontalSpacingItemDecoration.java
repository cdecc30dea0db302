/*
 * Spaces out the items of a RecyclerView row by adding a fixed 6 dp gap to the left of each item
 * except the first.
 */
package com.fennomex.camera.lite.store.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.uma.utils.DisplayUtils;

public final class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public HorizontalSpacingItemDecoration(Context context) {
        this.spacing = DisplayUtils.dpToPx(context, 6.0f);
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, and so does NO_POSITION (-1) for a view being removed; outRect
        // is otherwise left untouched.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = this.spacing;
    }
}
