/*
 * Adds spacing around preview tiles in a four-column grid, based on each child's adapter position.
 * Every tile gets 2dp above and below. The first and last columns get 4dp on their outer side and
 * 2dp on the inner side, and the middle columns get 2dp on both sides.
 */
package com.fennomex.camera.lite.materialugc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.dorravio.library.context.AccountKeys;
import org.uma.utils.DisplayUtils;

public final class PreviewItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public PreviewItemDecoration() {
        // Converted to pixels once, when the decoration is constructed, using the context obtained
        // from AccountKeys.
        spacing = DisplayUtils.dpToPx(AccountKeys.getContext(), 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // For a view that is being removed, this returns RecyclerView.NO_POSITION (-1). In Java,
        // -1 % 4 is -1, so that view falls to the default branch.
        int position = parent.getChildAdapterPosition(view);

        outRect.top = spacing;
        outRect.bottom = spacing;
        // Outer columns of the four-column grid get double horizontal spacing
        switch (position % 4) {
            case 0:
                outRect.left = spacing * 2;
                outRect.right = spacing;
                break;
            case 3:
                outRect.left = spacing;
                outRect.right = spacing * 2;
                break;
            default:
                outRect.left = spacing;
                outRect.right = spacing;
                break;
        }
    }
}
