/*
 * Scrolls the filter list horizontally toward a given Filter, asking FilterListEditView for its
 * index and for the scroll distance to that index when run.
 */
package com.fennomex.camera.lite.views;

import com.fennomex.camera.lite.model.filter.helper.Filter;

class FilterListScrollRunnable implements Runnable {
    final FilterListEditView filterListView;
    final Filter filter;

    FilterListScrollRunnable(FilterListEditView filterListEditView, Filter filter) {
        filterListView = filterListEditView;
        this.filter = filter;
    }

    @Override
    public void run() {
        // Both steps happen inside run, so a list changed after posting is measured in its current
        // state; dy is 0, so only horizontal scrolling occurs.
        int position = filterListView.findFilterIndex(filter);
        int distance = filterListView.calculateScrollDistance(position);
        filterListView.filterList.smoothScrollBy(distance, 0);
    }
}
