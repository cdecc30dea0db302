/*
 * Item spacing for the report type grid, in pixels converted once at construction from 4 dp and 10
 * dp.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.dorravio.library.context.AccountKeys;
import org.uma.utils.DisplayUtils;

public final class ReportItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpacing;
    private final int horizontalSpacing;

    // Two columns: the outer edge of each column gets the wider spacing
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The adapter position picks the column, with even positions on the left. Example:
        // position 3 gives column 1, so left is 4 dp and right is 10 dp.
        int pos = parent.getChildAdapterPosition(view);
        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;
        int column = pos % 2;
        if (column == 0) {
            outRect.left = horizontalSpacing;
            outRect.right = verticalSpacing;
        } else if (column == 1) {
            outRect.left = verticalSpacing;
            outRect.right = horizontalSpacing;
        } else {
            outRect.left = verticalSpacing;
            outRect.right = verticalSpacing;
        }

    }

    public ReportItemDecoration() {
        super();
        // Both sizes are computed with the context returned by AccountKeys, not the parent view's
        // context.
        verticalSpacing = DisplayUtils.dpToPx(AccountKeys.getContext(), 4.0F);
        horizontalSpacing = DisplayUtils.dpToPx(AccountKeys.getContext(), 10.0F);
    }
}
