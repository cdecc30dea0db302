/*
 * The filter's index and the scroll distance are computed in run rather than in the constructor,
 * so both reflect the list as it stands when the runnable executes.
 */
package com.fennomex.camera.lite.views;

import com.fennomex.camera.lite.model.filter.helper.Filter;

/**
 * Scrolls filterList horizontally so that the filter's thumbnail sits in the middle.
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
        int id = filterListView.findFilterIndex(filter);
        int scrollx = filterListView.calculateScrollDistance(id);
        filterListView.filterList.smoothScrollBy(scrollx, 0);
    }
}
