/*
 * Scrolls the filter list horizontally toward the filter with the given name, using the index and
 * distance FilterListEditView works out when the runnable runs.
 */
package com.fennomex.camera.lite.views;

class FilterListNamedScrollRunnable implements Runnable {
    final FilterListEditView filterListView;
    final String name;

    FilterListNamedScrollRunnable(FilterListEditView filterListEditView, String name) {
        this.filterListView = filterListEditView;
        this.name = name;
    }

    @Override
    public void run() {
        // Lookup and distance are computed at run time, so the list is searched as it stands then,
        // not when the runnable was posted.
        int position = filterListView.findFilterIndexByName(name);
        int distance = filterListView.calculateScrollDistance(position);
        filterListView.filterList.smoothScrollBy(distance, 0);
    }
}
