/*
 * Adds bottomSpacing below the last item of the fragment's list only, so the final row keeps a gap
 * at the bottom edge.
 */
package com.fennomex.camera.lite.store.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    final TabResourceFragment fragment;
    final int bottomSpacing;

    BottomSpacingDecoration(TabResourceFragment fragment, int bottomSpacing) {
        this.fragment = fragment;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        StickerCategoryTab adapter = this.fragment.getAdapter();
        if (adapter != null) {
            // For example, with 12 items only position 11 gets the extra bottom offset; every
            // other item keeps the offsets RecyclerView passed in.
            if (childAdapterPosition == adapter.getItemCount() - 1) {
                outRect.bottom = this.bottomSpacing;
            }

        }
    }
}
