package com.fennomex.camera.lite.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.store.R;

/**
 * A sticker cell of StickerCategoryTab, with the sticker, tab and position it was last bound to
 * (the unlock listener updates them through these).
 */
final class StickerHolder extends RecyclerView.ViewHolder {
    final ImageView icon;
    final View selected;
    final View download;
    final ProgressBar progress;
    Object sticker;
    StickerCategoryTab tab;
    int position;

    StickerHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.resource_item_icon);
        selected = itemView.findViewById(R.id.resource_item_selected);
        download = itemView.findViewById(R.id.resource_item_download);
        progress = itemView.findViewById(R.id.resource_item_progress);
    }
}
