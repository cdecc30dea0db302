/*
 * Handles a tap on a preview tile by reading the holder's path when the tap happens. The
 * "#more_tab" placeholder goes to onMoreClick and any other path goes to onItemClick; both receive
 * the tile's item view. Nothing happens while the holder has no listener.
 */
package com.fennomex.camera.lite.materialugc;

import android.view.View;

import com.fennomex.camera.lite.materialugc.PreviewAdapter.OnItemClickListener;
import com.fennomex.camera.lite.materialugc.PreviewAdapter.PreviewViewHolder;

import kotlin.jvm.internal.Intrinsics;

final class PreviewClickListener implements View.OnClickListener {
    final PreviewViewHolder holder;

    PreviewClickListener(PreviewViewHolder previewViewHolder) {
        this.holder = previewViewHolder;
    }

    public final void onClick(View it) {
        // The path is read on every tap rather than stored here, so the choice follows the
        // holder's latest bind.
        if (Intrinsics.areEqual(PreviewViewHolder.getPath(this.holder), "#more_tab")) {
            OnItemClickListener listener = this.holder.getListener();
            if (listener != null) {
                View view = this.holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                listener.onMoreClick(view);
            }
        } else {
            OnItemClickListener listener = this.holder.getListener();
            if (listener != null) {
                View view = this.holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                listener.onItemClick(view);
            }
        }
    }
}
