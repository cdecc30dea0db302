/*
 * Handles a tap on a filter row. It moves the selection flag, records the new index, scrolls the
 * list and then applies the chosen filter.
 */
package com.pribetix.camera.view.bottom;

import android.view.View;

import com.pribetix.camera.view.bottom.adapter.FilterAdapter;

/**
 * 滤镜 Item 点击事件
 */
class FilterItemClickListener implements FilterAdapter.OnItemClickListener {

    final CameraBottomLayout layout;

    FilterItemClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The old index has to point to a real row, because swapSelection reads both rows.
        layout.filterAdapter.swapSelection(layout.selectedFilterIndex, position);
        layout.selectedFilterIndex = position;
        // The offset is computed only after the index above is updated, so the scroll targets the
        // row just tapped.
        layout.filterRecyclerView.smoothScrollBy(layout.computeScrollOffset(layout.selectedFilterIndex), 0);
        layout.updateFilterSelection(layout.selectedFilterIndex);
    }

}
