package com.fennomex.camera.lite.views;

import com.fennomex.camera.lite.model.filter.helper.Filter;

/**
 * Scrolls filterList horizontally by the offset access$6800 returns for the result of access$6300
 * on filter.
 */
class FilterScrollRunnable implements Runnable {
    final FilterListView filterListView;

    final Filter filter;

    FilterScrollRunnable(FilterListView filterListView, Filter filter) {

        this.filterListView = filterListView;
        this.filter = filter;
    }

    @Override
    public void run() {
        int id = FilterListView.access$6300(filterListView, filter);
        int scrollx = FilterListView.access$6800(filterListView, id);
        // smoothScrollBy takes a relative distance in pixels, not an item position.
        filterListView.filterList.smoothScrollBy(scrollx, 0);
    }
}
