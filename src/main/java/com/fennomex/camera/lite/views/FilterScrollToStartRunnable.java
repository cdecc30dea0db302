/*
 * When run, jumps the filter list's layout manager to the first item without animation.
 */
package com.fennomex.camera.lite.views;

class FilterScrollToStartRunnable implements Runnable {
    final FilterListView filterListView;

    FilterScrollToStartRunnable(FilterListView filterListView) {

        this.filterListView = filterListView;
    }

    @Override
    public void run() {
        filterListView.layoutManager.scrollToPosition(0);
    }
}
