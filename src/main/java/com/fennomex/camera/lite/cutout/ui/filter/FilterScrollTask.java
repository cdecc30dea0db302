/*
 * Smooth-scrolls the filter list horizontally by the offset that the layout computes for the group
 * holding the named filter.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

class FilterScrollTask implements Runnable {

    final String filterName;
    final FilterListViewLayout layout;

    FilterScrollTask(FilterListViewLayout host, String name) {
        layout = host;
        filterName = name;
    }

    @Override
    public void run() {
        int position = layout.findGroupPosition(filterName);
        int dx = layout.computeItemOffset(position);
        layout.filterList.smoothScrollBy(dx, 0);
    }
}
