/*
 * Sets the bottom gap under each RecyclerView item: 4 dp for ordinary items and 94 dp for the last
 * one, so the final row can scroll clear of anything covering the bottom of the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int lastItemBottomSpacing;

    public BottomSpacingItemDecoration(Context context) {
        // Both gaps are turned from dp into pixels once, here, because item offsets are given in
        // pixels.
        spacing = AppUtils.dpToPx(context, 4.0F);
        lastItemBottomSpacing = AppUtils.dpToPx(context, 94.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // This needs the RecyclerView to have an adapter; with six items the last position is 5,
        // and only that child gets the larger gap.
        final int lastItemPosition = parent.getAdapter().getItemCount() - 1;
        outRect.bottom = spacing * 2;

        if (position == lastItemPosition) {
            outRect.bottom = lastItemBottomSpacing;
        } else {
            outRect.bottom = spacing;
        }
    }
}
