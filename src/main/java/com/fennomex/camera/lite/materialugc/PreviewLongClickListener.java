/*
 * Forwards a long press on a preview tile to onItemLongClick of the holder's listener, passing the
 * tile's item view.
 */
package com.fennomex.camera.lite.materialugc;

import android.view.View;

import com.fennomex.camera.lite.materialugc.PreviewAdapter.OnItemClickListener;
import com.fennomex.camera.lite.materialugc.PreviewAdapter.PreviewViewHolder;

import kotlin.jvm.internal.Intrinsics;

final class PreviewLongClickListener implements View.OnLongClickListener {
    final PreviewViewHolder holder;

    PreviewLongClickListener(PreviewViewHolder previewViewHolder) {
        this.holder = previewViewHolder;
    }

    /**
     * Returns true even when there is no listener, so the long press is always consumed and no
     * click follows it.
     */
    public final boolean onLongClick(View it) {
        OnItemClickListener listener = this.holder.getListener();
        if (listener == null) {
            return true;
        }
        View view = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        listener.onItemLongClick(view);
        return true;
    }
}
