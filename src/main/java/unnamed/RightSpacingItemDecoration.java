/*
 * Adds a 3 dp gap to the right of each RecyclerView item except the last one, so a horizontal row
 * gets gaps between items but none after the final item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RightSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public RightSpacingItemDecoration(Context context) {
        spacing = AppUtils.dpToPx(context, 3.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Needs an attached adapter; with four items, positions 0 to 2 get the gap and position 3
        // does not.
        final int lastItemPosition = parent.getAdapter().getItemCount() - 1;

        // For the last item the rect's right value is not set here, so this decoration adds
        // nothing there.
        if (position != lastItemPosition) {
            outRect.right = spacing;
        }
    }
}
