/*
 * Runs once before a draw. It removes the outer view's preDrawListener from filterList's observer
 * and saves filterList's on-screen top in filterListTop. It then hides the outer view with 8
 * (View.GONE). Returning true lets the pending draw go ahead.
 */
package com.fennomex.camera.lite.views;

import android.view.ViewTreeObserver;

class FilterListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FilterListEditView filterListEditView;

    FilterListPreDrawListener(FilterListEditView outer) {
        this.filterListEditView = outer;
    }

    @Override
    public boolean onPreDraw() {
        filterListEditView.filterList.getViewTreeObserver().removeOnPreDrawListener(filterListEditView.preDrawListener);
        int[] screenLocation = new int[2];
        filterListEditView.filterList.getLocationOnScreen(screenLocation);
        int myLeft = screenLocation[0];
        int myTop = screenLocation[1];
        FilterListEditView filterListEditView = this.filterListEditView;
        filterListEditView.filterListTop = myTop;
        filterListEditView.setVisibility(8);
        return true;
    }
}
