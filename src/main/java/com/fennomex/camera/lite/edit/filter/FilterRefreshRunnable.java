/*
 * Resets the filter list on the UI thread once the preview view runs this posted runnable.
 */
package com.fennomex.camera.lite.edit.filter;

class FilterRefreshRunnable implements Runnable {

    private final FilterPanel panel;

    FilterRefreshRunnable(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.filterControl.reset();
    }
}
