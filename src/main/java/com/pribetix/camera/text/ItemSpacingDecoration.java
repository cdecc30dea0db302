/*
 * Adds horizontal gaps between RecyclerView items. Every item except the first gets a 6dp left
 * inset, the last item also gets an 11dp right inset, and the item count and position are logged
 * on each call.
 */
package com.pribetix.camera.text;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.uma.utils.DisplayUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int leftSpacing;
    private int rightSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int lastPosition = 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            lastPosition = adapter.getItemCount();
        }

        // The item count becomes the last index: with 5 items lastPosition is 4, so only the view
        // at position 4 gets the right inset.
        lastPosition += -1;
        String tag = "getItemOffsets";
        StringBuilder message = new StringBuilder();
        message.append("count:");
        message.append(lastPosition + 1);
        message.append("  position:");
        message.append(position);

        Log.d(tag, message.toString());
        // Position 0 gets no left inset, so spacing falls only between items.
        if (position > 0) {
            outRect.left = this.leftSpacing;
        }

        if (position == lastPosition) {
            outRect.right = this.rightSpacing;
        }

    }

    public ItemSpacingDecoration(Context context) {
        super();
        // Both insets are converted from dp once here, so a changed density needs a new
        // decoration.
        this.leftSpacing = DisplayUtils.dpToPx(context, 6.0f);
        this.rightSpacing = DisplayUtils.dpToPx(context, 11.0f);
    }
}
