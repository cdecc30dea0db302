/*
 * Sets how many grid columns each row of a StickerCategoryTab list takes: TXT and MISSION rows
 * span the full width, and every other row takes one column.
 */
package com.fennomex.camera.lite.store.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StickerCategoryTab adapter;

    final GridLayoutManager layoutManager;

    StoreSpanSizeLookup(StickerCategoryTab adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public final int getSpanSize(int position) {
        int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == StickerCategoryTab.ViewType.TXT.ordinal()) {
            // The span count is read on each call, so a later change to the manager's span count
            // takes effect here.
            return layoutManager.getSpanCount();
        } else if (itemViewType == StickerCategoryTab.ViewType.MISSION.ordinal()) {
            return layoutManager.getSpanCount();
        } else {
            return 1;
        }
    }
}
