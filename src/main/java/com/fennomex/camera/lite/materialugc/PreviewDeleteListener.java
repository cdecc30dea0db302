/*
 * Forwards a tap on a tile's delete icon to onDeleteClick of the holder's listener, passing the
 * tile's item view rather than the tapped icon. Nothing happens while the holder has no listener.
 */
package com.fennomex.camera.lite.materialugc;

import android.view.View;

import com.fennomex.camera.lite.materialugc.PreviewAdapter.OnItemClickListener;
import com.fennomex.camera.lite.materialugc.PreviewAdapter.PreviewViewHolder;

import kotlin.jvm.internal.Intrinsics;

final class PreviewDeleteListener implements View.OnClickListener {
    final PreviewViewHolder holder;

    PreviewDeleteListener(PreviewViewHolder previewViewHolder) {
        this.holder = previewViewHolder;
    }

    public final void onClick(View it) {
        OnItemClickListener listener = this.holder.getListener();
        if (listener != null) {
            View view = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
            listener.onDeleteClick(view);
        }
    }
}
